/*
 * Draws one full-width button for either the feedback screen or the invitation screen. Until flag
 * is true it shows a text button; after that it shows a disabled icon button. The text button's
 * handler is a StateSetAndInvokeAction kept by remember. That handler sets the shared state to
 * true and then calls onClick, so a caller that passes state.value back as flag swaps the button
 * after the first click.
 */
package app.nps.feedback

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import app.ui.components.IconActionButton
import app.ui.components.SecondaryTextButton
import cyvinia.menstruationtracker.fertilityapp.R

class FeedbackButtonContent(
        private val kind: Int,
        private val onClick: () -> Unit,
        private val state: MutableState<Boolean>,
) {
    /**
     * flag true shows the submitted icon button (disabled, so it takes no click), and false shows
     * the text button. Kind 0 is the feedback button; any other kind is the invitation button.
     */
    @Composable
    fun content(flag: Boolean) {
        when (kind) {
            0 -> {
                if (flag) {
                    IconActionButton({}, Modifier.fillMaxWidth(), false, false)
                } else {
                    // remember is keyed on onClick alone, so a new onClick builds a new handler,
                    // while the same onClick reuses the old one.
                    SecondaryTextButton(
                            remember(onClick) { StateSetAndInvokeAction(0, onClick, state) }, stringResource(R.string.nps_feedback_my_pleasure), Modifier.fillMaxWidth(), false, false
                    )
                }
            }
            else -> {
                if (flag) {
                    IconActionButton({}, Modifier.fillMaxWidth(), false, false)
                } else {
                    // StateSetAndInvokeAction runs the same steps for kinds 0 and 1, so only the
                    // label differs between these branches.
                    SecondaryTextButton(
                            remember(onClick) { StateSetAndInvokeAction(1, onClick, state) }, stringResource(R.string.nps_invitation_btn), Modifier.fillMaxWidth(), false, false
                    )
                }
            }
        }
    }
}
