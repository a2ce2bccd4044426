/*
 * Draws a 20 dp tall shimmering placeholder bar in faint primary color. percents is a fraction of
 * the available width, so 0.5 fills half. Compose's fillMaxWidth requires a value from 0 to 1.
 */
package app.article

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import placeholder.placeholder
import placeholder.shimmerHighlight
import theme.ThemeColors

@Composable
internal fun ProgressIndicatorContent(percents: Float) {
    Box(
        Modifier.fillMaxWidth(percents)
            .height(20.dp)
            .placeholder(
                highlight = shimmerHighlight(),
                color = ThemeColors.primary
                    .copy(alpha = 0.1f),
                shape = RoundedShape
            )
    )
}
