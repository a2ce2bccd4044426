package app.calendar.widget

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp

/**
 * Content of an [androidx.compose.animation.AnimatedContent] composable showing a single line of text.
 *
 * @property visible whether the text is drawn.
 * @property color color of the text.
 * @property fontWeight weight of the text.
 */
internal class AnimatedContentItem(
    val visible: Boolean,
    val color: Color,
    val fontWeight: FontWeight?,
) {
    /**
     * Content displayed within the container during the animation; nothing is shown for `null`.
     *
     * @param content text to be displayed in the container.
     */
    @Composable
    fun AnimatedContentScope.Content(content: AnnotatedString?) {
        // A null content composes nothing, so no padded box takes up space.
        content?.also { text ->
            Box(
                modifier = Modifier.padding(top = 4.dp),
            ) {
                // When not visible, the text is made transparent rather than removed, so it keeps
                // its one-line height and the layout doesn't shift. Long text is cut to one
                // ellipsized line.
                Text(
                    text = text,
                    modifier = Modifier
                        .fillMaxWidth()
                        .graphicsLayer { alpha = if (visible) 1f else 0f },
                    color = color,
                    fontWeight = fontWeight,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1,
                    style = MaterialTheme.typography.bodySmall,
                )
            }
        }
    }
}
