package signin

import focus.FocusHandler
import focus.FocusHandlerImpl
import input.ImeActionScope

class ClickHandlerLambda(
    val focusHandler: FocusHandler,
    val kind: Int,
) : Function1<ImeActionScope, Unit> {
    /**
     * Both kinds move focus the same way, with argument 1. The scope is not read.
     */
    override fun invoke(scope: ImeActionScope) {
        when (kind) {
            0 -> (focusHandler as FocusHandlerImpl).moveFocus(1)
            else -> (focusHandler as FocusHandlerImpl).moveFocus(1)
        }
    }
}
