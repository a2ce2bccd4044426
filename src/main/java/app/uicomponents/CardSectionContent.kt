/*
 * Renders a card section's title and description in one of two layouts chosen by variant. It also
 * supplies a decoration box that shows the title as a placeholder over an empty text field.
 * Variant 0 gives a padded, left-aligned block; any other value gives a centered block with space
 * above and below. renderContent extends ColumnScope, so it can only be called inside a Column.
 */
package app.uicomponents

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.ui.ThemeColors

/**
 * variant 0 selects the left-aligned layout and every other value selects the centered one; title
 * may be null only if renderContent is never called.
 */
class CardSectionContent(
    private val variant: Int,
    private val title: String?,
    private val description: String,
) {
    @Composable
    fun ColumnScope.renderContent() {
        when (variant) {
            0 -> {
                Column(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(16.dp),
                ) {
                    // Both branches force title with !!, so a null title throws here as soon as
                    // renderContent runs.
                    Text(
                        text = title!!,
                        style = MaterialTheme.typography.bodyLarge.copy(
                            fontSize = 20.sp,
                            fontWeight = FontWeight.SemiBold,
                        ),
                    )
                    Spacer(modifier = Modifier.height(6.dp))
                    Text(
                        text = description,
                        color = Color(0xFF1C1E1F),
                        style = MaterialTheme.typography.bodyMedium,
                    )
                }
            }
            else -> {
                // Horizontal padding plus CenterHorizontally place the block, while fillMaxWidth
                // with TextAlign.Center keeps wrapped lines centered as well.
                Column(
                    modifier = Modifier.padding(horizontal = 24.dp),
                    horizontalAlignment = Alignment.CenterHorizontally,
                ) {
                    // Spacers of 28.dp above, 6.dp between and 30.dp below set the centered
                    // variant's vertical rhythm.
                    Spacer(modifier = Modifier.height(28.dp))
                    Text(
                        text = title!!,
                        modifier = Modifier.fillMaxWidth(),
                        color = ThemeColors.titleColor,
                        textAlign = TextAlign.Center,
                        style = MaterialTheme.typography.headlineSmall.copy(fontWeight = FontWeight.SemiBold),
                    )
                    Spacer(modifier = Modifier.height(6.dp))
                    Text(
                        text = description,
                        modifier = Modifier.fillMaxWidth(),
                        textAlign = TextAlign.Center,
                        style = MaterialTheme.typography.bodyLarge.copy(fontWeight = FontWeight.SemiBold),
                    )
                    Spacer(modifier = Modifier.height(30.dp))
                }
            }
        }
    }

    // Shows the placeholder while the field is empty
    @Composable
    fun decorationBox(innerTextField: @Composable () -> Unit) {
        // innerTextField is always called, after the placeholder, so the field's own text is drawn
        // above it.
        Box(
            modifier = Modifier.fillMaxWidth(),
            contentAlignment = Alignment.CenterStart,
        ) {
            // The title doubles as hint text: it shows only while a title exists and description
            // is empty, and disappears once the description has any character.
            if (title != null && description.isEmpty()) {
                Text(
                    text = title,
                    color = ThemeColors.placeholderColor,
                    style = MaterialTheme.typography.bodyLarge,
                )
            }
            innerTextField()
        }
    }
}
