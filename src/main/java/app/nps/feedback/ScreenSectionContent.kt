/*
 * Chooses finishScreen for kind 0 and invitationScreen for any other kind. Both receive the same
 * three callbacks and the modifier, in that order.
 */
package app.nps.feedback

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

class ScreenSectionContent(
        private val kind: Int,
        private val onFirstAction: () -> Unit,
        private val onSecondAction: () -> Unit,
        private val onThirdAction: () -> Unit,
        private val modifier: Modifier,
) {
    @Composable
    fun content() {
        when (kind) {
            0 -> {
                finishScreen(onFirstAction, onSecondAction, onThirdAction, modifier)
            }
            else -> {
                invitationScreen(onFirstAction, onSecondAction, onThirdAction, modifier)
            }
        }
    }
}
