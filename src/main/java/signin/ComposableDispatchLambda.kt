/*
 * Captures a modifier, an action, a changed mask and a defaults mask so that a later call with a
 * Composer renders one of eighteen composables picked by kind. The stored values are fixed at
 * construction. Each invoke derives the flags the same way and passes the same five arguments to
 * the chosen function, so kinds differ only in which composable runs.
 */
package signin

import banners.BannerComposables
import buttons.ButtonComposables
import cards.CardComposables
import dialogs.DialogComposables
import fields.FieldComposables
import headers.HeaderComposables
import links.LinkComposables
import promos.PromoComposables
import runtime.ChangedFlags
import runtime.Composer
import app.database.queries.ScreenComposables
import shared.SharedComposables
import sheets.SheetActions
import sheets.SheetComposables
import app.screen.ComposeModifier

class ComposableDispatchLambda(
    val modifier: ComposeModifier,
    val action: Function0<*>,
    val changed: Int,
    val defaults: Int,
    val kind: Int,
) : Function2<Composer, Int, Unit> {

    /**
     * Takes the same fields with action and modifier in the other order, and only reorders them
     * into the primary constructor.
     */
    constructor(
        action: Function0<*>,
        modifier: ComposeModifier,
        changed: Int,
        defaults: Int,
        kind: Int,
    ) : this(modifier, action, changed, defaults, kind)

    override fun invoke(composer: Composer, changedFlags: Int) {
        // Bit 0 is forced on before the update, so a stored mask of 4 becomes 5; the changedFlags
        // argument of invoke is not read.
        val updated = ChangedFlags.update(changed or 0x01)
        // Kinds 0 to 16 each map to one call; any other value, negative ones included, reaches
        // toggleButton.
        when (kind) {
            0  -> ScreenComposables.topBar(updated, defaults, composer, modifier, action)
            1  -> ButtonComposables.iconButton(updated, defaults, composer, modifier, action)
            2  -> DialogComposables.dialogActions(updated, defaults, composer, modifier, action)
            3  -> CardComposables.card(updated, defaults, composer, modifier, action)
            4  -> HeaderComposables.header(updated, defaults, composer, modifier, action)
            5  -> HeaderComposables.compactHeader(updated, defaults, composer, modifier, action)
            6  -> ScreenComposables.bottomBar(updated, defaults, composer, modifier, action)
            7  -> BannerComposables.banner(updated, defaults, composer, modifier, action)
            8  -> PromoComposables.promo(updated, defaults, composer, modifier, action)
            9  -> com.google.android.gms.internal.play_billing.K_2.a(updated, defaults, composer, modifier, action)
            10 -> SheetComposables.sheet(updated, defaults, composer, modifier, action)
            11 -> SheetActions.sheetAction(updated, defaults, composer, modifier, action)
            12 -> ScreenComposables.footer(updated, defaults, composer, modifier, action)
            13 -> ScreenComposables.closeButton(updated, defaults, composer, modifier, action)
            14 -> SharedComposables.closeAction(updated, defaults, composer, modifier, action)
            15 -> FieldComposables.clearButton(updated, defaults, composer, modifier, action)
            16 -> LinkComposables.link(updated, defaults, composer, modifier, action)
            else -> FieldComposables.toggleButton(updated, defaults, composer, modifier, action)
        }
    }
}
