package app.ui.overlay

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import app.compose.util.content
import androidx.compose.runtime.collectAsState
import kotlinx.coroutines.flow.StateFlow
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape

@Composable
private fun LoadingOverlayContent(loading: Boolean) {
    // Remembered so the same interaction source survives recompositions.
    val interactionSource = remember { MutableInteractionSource() }
    // When not loading, nothing is composed, so touches reach the content again.
    if (loading) {
        // The null indication means taps on the dimmed scrim show no ripple.
        Box(
            modifier = Modifier
                .fillMaxSize()
                .background(Color.Black.copy(alpha = 0.5f), RectangleShape)
                // Consumes touches so the content underneath can't be used while loading.
                .clickable(
                    interactionSource = interactionSource,
                    indication = null,
                    onClick = EmptyCallback,
                ),
            contentAlignment = Alignment.Center,
        ) {
            CircularProgressIndicator()
        }
    }
}

/**
 * [LoadingOverlayContent] in compiled form (loading flag, composer, changed): the welcome screen's
 * cross-fade content, wrapped by [TextDefaults.textStyle].
 */
internal object LoadingOverlayContent : (Boolean, Composer, Int) -> Unit {
    override fun invoke(loading: Boolean, composer: Composer, changed: Int) = composer.content { LoadingOverlayContent(loading) }
}

/**
 * The overlay that `MainScreenContent` draws over the whole app as the activity's `overlayHost`
 * (written from that one caller): the loading scrim above, while [loading] is true.
 */
class LoadingOverlayHost(private val loading: StateFlow<Boolean>) {
    @Composable
    fun Content() = LoadingOverlayContent(loading.collectAsState().value)
}
