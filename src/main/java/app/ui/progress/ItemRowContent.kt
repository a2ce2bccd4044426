/*
 * Draws one lazy-list cell by index, picking the layout from kind and casting items and extra to
 * what that kind needs. Kinds 0 and 1 draw a highlight or a liked article through ContentItem,
 * with the click callback in extra. Kind 2 draws a small ContentPreviewCard. Any other kind draws
 * an animated day-of-week letter whose Locale is in extra.
 */
package app.ui.progress

import androidx.compose.animation.animateColorAsState
import androidx.compose.animation.core.spring
import androidx.compose.animation.core.tween
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.sp
import app.ui.AppColors
import app.calendar3.ContentPreview
import app.calendar4.ContentPreviewCard
import app.calendar4.ContentPreviewStyle
import app.content2.Highlight
import app.content2.LikedArticle
import app.cycles.SelectableItem
import java.time.DayOfWeek
import java.time.format.TextStyle
import java.util.Locale

/** Контент строки списка с учетом ограничения ширины. */
class ItemRowContent(
    val items: List<Any>,
    val itemWidth: Dp,
    val extra: Any?,
    val kind: Int,
) {
    /**
     * Precondition: index is inside items and the element types match kind, for example kind 0
     * needs Highlight items; a mismatched item fails at its cast.
     */
    @OptIn(ExperimentalFoundationApi::class)
    @Composable
    fun LazyItemScope.itemRowContent(index: Int) {
        when (kind) {
            0 -> {
                val item = items[index] as Highlight
                val onClick = extra as (Highlight) -> Unit
                // The click lambda is remembered per callback and item, so recomposition reuses it
                // until either changes.
                ContentItem(
                    item.title,
                    item.previewTitle,
                    item.imageUrl,
                    remember(onClick, item) { { onClick(item) } },
                    itemWidth,
                    Modifier.width(itemWidth),
                )
            }

            // Same layout as kind 0, for liked articles.
            1 -> {
                val item = items[index] as LikedArticle
                val onClick = extra as (LikedArticle) -> Unit
                ContentItem(
                    item.title,
                    item.previewTitle,
                    item.imageUrl,
                    remember(onClick, item) { { onClick(item) } },
                    itemWidth,
                    Modifier.width(itemWidth),
                )
            }

            2 -> {
                val item = items[index] as ContentPreview
                // The fourth argument is false only for the first card, at index 0.
                ContentPreviewCard(
                    item,
                    true,
                    true,
                    index != 0,
                    itemWidth,
                    ContentPreviewStyle.Small,
                    extra as (ContentPreview) -> Unit,
                    Modifier.fillMaxWidth(1f),
                )
            }

            else -> {
                val item = items[index] as SelectableItem<DayOfWeek>
                val day = item.value
                // Only day keys the cache, so a new Locale in extra alone does not change the
                // shown name.
                val dayName = remember(day) {
                    day.getDisplayName(TextStyle.NARROW, extra as Locale)
                }
                val isSelected = item.isSelected
                // Example: a selected day is drawn at 12 sp in the primary colour and an
                // unselected one at 10 sp in unselectedText, with colour changes animated over 300
                // ms.
                val fontSize = (if (isSelected) 12 else 10).sp
                val targetColor = if (isSelected) {
                    MaterialTheme.colorScheme.primary
                } else {
                    AppColors.unselectedText
                }
                val color = animateColorAsState(targetColor, tween(300), label = "")
                // A damping ratio of 1 lets the cell move to a new list position without bouncing.
                Box(
                    Modifier
                        .animateItemPlacement(spring(dampingRatio = 1f, stiffness = 150f))
                        .width(itemWidth)
                        .wrapContentHeight()
                ) {
                    Text(
                        text = dayName,
                        modifier = Modifier.align(Alignment.Center),
                        color = color.value,
                        fontSize = fontSize,
                        fontWeight = FontWeight.SemiBold,
                    )
                }
            }
        }
    }
}
