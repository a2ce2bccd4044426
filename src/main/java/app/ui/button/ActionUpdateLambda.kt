/*
 * Holds the arguments of one action button and, when invoked with a composer and a number, passes
 * them to one of two button functions. The public constructor a caller uses fixes the variant, and
 * content picks the function from it. Every stored value is passed on unchanged, except changed,
 * which first gets its lowest bit set and then goes through ChangedFlags.update.
 */
package app.ui.button

import analytics.AnalyticsTracker
import app.ui.components.UiComponents
import kotlin.jvm.internal.Lambda
import modifier.Modifier2
import runtime.ChangedFlags
import runtime.Composer

/**
 * Компонент кнопки-действия. Тип действия определяется полем variant:
 *  0 → AnalyticsTracker.TrackedSecondaryButton (конструктор, где onClick идёт первым)
 *  иначе → UiComponents.OutlinedTextButton
 */
class ActionUpdateLambda private constructor(
    @JvmField val text: String,
    @JvmField val onClick: () -> Unit,
    @JvmField val modifier: Modifier2,
    @JvmField val enabled: Boolean,
    @JvmField val isCurrent: Boolean,
    @JvmField val changed: Int,
    @JvmField val changed1: Int,
    @JvmField val variant: Int
) : Lambda<Unit>(2), Function2<Any?, Any?, Unit> {

    /**
     * Text-first argument order sets variant to 1, so content calls
     * UiComponents.OutlinedTextButton.
     */
    constructor(
        text: String,
        onClick: () -> Unit,
        modifier: Modifier2,
        enabled: Boolean,
        isCurrent: Boolean,
        changed: Int,
        changed1: Int
    ) : this(text, onClick, modifier, enabled, isCurrent, changed, changed1, 1)

    /**
     * The same parameters in onClick-first order set variant to 0, which selects
     * AnalyticsTracker.TrackedSecondaryButton. Callers therefore choose the button by which
     * constructor they call, not by any flag.
     */
    constructor(
        onClick: () -> Unit,
        text: String,
        modifier: Modifier2,
        enabled: Boolean,
        isCurrent: Boolean,
        changed: Int,
        changed1: Int
    ) : this(text, onClick, modifier, enabled, isCurrent, changed, changed1, 0)

    fun content(composer: Composer, flags: Int) {
        when (variant) {
            0 -> AnalyticsTracker.TrackedSecondaryButton(ChangedFlags.update(changed or 1), changed1, composer, modifier, text, onClick, enabled, isCurrent)
            else -> UiComponents.OutlinedTextButton(ChangedFlags.update(changed or 1), changed1, composer, modifier, text, onClick, enabled, isCurrent)
        }
    }

    override fun invoke(p1: Any?, p2: Any?) {
        // Casts p1 to Composer and p2 to Number. An argument of any other type throws
        // ClassCastException.
        content(p1 as Composer, (p2 as Number).toInt())
    }
}
