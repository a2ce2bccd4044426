/*
 * Holds the arguments for one of three screen sections and renders that section when called with a
 * Composer. The action, modifier, two flags and masks have typed fields. The remaining two
 * arguments go into the untyped first and second slots, and invoke casts them back according to
 * kind, which each constructor fixes.
 */
package signin

import buttons.ButtonComposables
import forms.FormComposables
import layout.ContentPadding
import relocation.ViewRequester
import runtime.ChangedFlags
import runtime.Composer
import app.database.queries.ScreenComposables
import state.ScreenState
import app.screen.ComposeModifier

class ScreenLambda private constructor(
    val kind: Int,
    val action: Function0<*>,
    val modifier: ComposeModifier,
    val flag: Boolean,
    val secondFlag: Boolean,
    val first: Any?,
    val second: Any?,
    val changed: Int,
    val defaults: Int,
) : Function2<Composer, Int, Unit> {

    /**
     * Kind 2: padding goes in first and the three-argument content in second, for contentButton.
     */
    constructor(
        action: Function0<*>,
        modifier: ComposeModifier,
        flag: Boolean,
        secondFlag: Boolean,
        padding: ContentPadding,
        content: Function3<*, *, *, *>,
        changed: Int,
        defaults: Int,
    ) : this(2, action, modifier, flag, secondFlag, padding, content, changed, defaults)

    /**
     * Kind 1: the screen state goes in first and the second callback in second, for stateSection.
     */
    constructor(
        state: ScreenState,
        flag: Boolean,
        secondFlag: Boolean,
        action: Function0<*>,
        secondAction: Function0<*>,
        modifier: ComposeModifier,
        changed: Int,
        defaults: Int,
    ) : this(1, action, modifier, flag, secondFlag, state, secondAction, changed, defaults)

    /**
     * Kind 0: onChange goes in first and the requester in second, for inputSection; flag and
     * secondFlag keep their roles despite the different argument order.
     */
    constructor(
        flag: Boolean,
        action: Function0<*>,
        onChange: Function1<*, *>,
        requester: ViewRequester,
        secondFlag: Boolean,
        modifier: ComposeModifier,
        changed: Int,
        defaults: Int,
    ) : this(0, action, modifier, flag, secondFlag, onChange, requester, changed, defaults)

    override fun invoke(composer: Composer, changedFlags: Int) {
        // The stored mask gets bit 0 set, so 2 becomes 3, and is then updated; the incoming
        // changedFlags is not used.
        val updated = ChangedFlags.update(changed or 0x1)
        // Any kind other than 0 or 1 renders contentButton, though only kind 2 is ever constructed
        // for that branch.
        when (kind) {
            0 -> ScreenComposables.inputSection(
                flag,
                action,
                first as Function1<*, *>,
                second as ViewRequester,
                secondFlag,
                modifier,
                composer,
                updated,
                defaults
            )
            1 -> FormComposables.stateSection(
                first as ScreenState,
                flag,
                secondFlag,
                action,
                second as Function0<*>,
                modifier,
                composer,
                updated,
                defaults
            )
            else -> ButtonComposables.contentButton(
                action,
                modifier,
                flag,
                secondFlag,
                first as ContentPadding,
                second as Function3<*, *, *, *>,
                composer,
                updated,
                defaults
            )
        }
    }
}
