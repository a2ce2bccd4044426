/*
 * Renders one of three pieces of Compose content chosen by an integer kind, and each reads its own
 * type from the shared untyped uiState. The caller must pair every kind with the matching state
 * type, or the casts throw ClassCastException. Kind 0 pads the modal above the navigation bar,
 * kind 1 adds a placeholder around an inner text field, and any other kind stacks a label and a
 * spinner and toggles between them.
 */
package calendar.screen

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.asPaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.navigationBars
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.LocalContentColor
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.cancellation.feedback.CancellationFeedbackViewState
import app.theme.AppColors
import cyvinia.menstruationtracker.fertilityapp.R
import app.model3.DialogViewState
import app.ui.loggedsymptoms.LoggedSymptomsModal
import app.ui.loggedsymptoms.LoggedSymptomsModalViewState

/**
 * Content of the logged symptoms bottom sheet (kind 0), the feedback text field decoration (kind 1)
 * and the "analyze" button content (other kinds).
 */
internal class ComposeContentLambda(
    private val uiState: State<*>,
    private val kind: Int,
) {
    @Composable
    operator fun invoke(receiver: Any) {
        when (kind) {
            0 -> {
                Box(modifier = Modifier.fillMaxWidth()) {
                    // This is the bottom inset of the navigation bars, used as the modal's bottom
                    // padding so its content stays above them.
                    val navigationBarsPadding =
                        WindowInsets.navigationBars.asPaddingValues().calculateBottomPadding()
                    // The value is remembered per inset, and derivedStateOf only returns the
                    // current inset, so bottomPadding always equals navigationBarsPadding.
                    val bottomPadding by remember(navigationBarsPadding) { derivedStateOf { navigationBarsPadding } }
                    // uiState must hold a DialogViewState here. While its data is null, nothing is
                    // drawn inside the full-width Box.
                    val modalState = (uiState.value as DialogViewState).data as LoggedSymptomsModalViewState?
                    if (modalState != null) {
                        // The top padding is fixed at 18 dp and the bottom padding follows the
                        // inset. For example, a 48 dp navigation bar gives 48 dp of bottom
                        // padding.
                        LoggedSymptomsModal(
                            modalState,
                            Modifier.padding(top = 18.dp, bottom = bottomPadding),
                        )
                    }
                }
            }
            1 -> {
                @Suppress("UNCHECKED_CAST")
                val innerTextField = receiver as @Composable () -> Unit
                val feedbackState = uiState.value as CancellationFeedbackViewState
                // The placeholder appears only while the entered text is empty. It is emitted
                // before the inner field, so the field's content is placed after it.
                if (feedbackState.text.isEmpty()) {
                    Text(
                        text = stringResource(R.string.cancellation_scr_feedback_placeholder),
                        color = AppColors.placeholder,
                        style = MaterialTheme.typography.body2,
                    )
                }
                // The inner field is called on every path, whether or not the placeholder shows,
                // so the editable area is always present.
                innerTextField()
            }
            else -> {
                // The label and the spinner overlap in the centered box. The state counts as
                // loading only when its value equals true, so false, null or any other value shows
                // the label.
                Box(contentAlignment = Alignment.Center) {
                    // Visibility is switched through alpha rather than by removing the Text, so
                    // the label is still measured and the box keeps its size when loading starts.
                    Text(
                        text = stringResource(R.string.analyze),
                        modifier = Modifier.graphicsLayer { alpha = if (uiState.value == true) 0f else 1f },
                        maxLines = 1,
                    )
                    // Opaque only while loading. It uses the current content color, so it matches
                    // the label it replaces.
                    CircularProgressIndicator(
                        modifier = Modifier
                            .size(24.dp)
                            .graphicsLayer { alpha = if (uiState.value == true) 1f else 0f },
                        color = LocalContentColor.current,
                        strokeWidth = 2.5.dp,
                    )
                }
            }
        }
    }
}
