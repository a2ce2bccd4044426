package signin

import androidx.compose.foundation.text.KeyboardActionScope as ImeActionScope
import androidx.compose.ui.focus.FocusDirection
import androidx.compose.ui.focus.FocusManager as FocusHandler

class ClickHandlerLambda(
    val focusHandler: FocusHandler,
    val kind: Int,
) : Function1<ImeActionScope, Unit> {
    /**
     * Both kinds move focus the same way, to the next field. The scope is not read.
     */
    override fun invoke(scope: ImeActionScope) {
        when (kind) {
            0 -> focusHandler.moveFocus(FocusDirection.Next)
            else -> focusHandler.moveFocus(FocusDirection.Next)
        }
    }
}
