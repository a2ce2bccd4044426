/*
 * Draws a horizontally scrolling row of pill-shaped filter chips from a CyclesFiltersViewState.
 * Each chip shows its filter's title, is highlighted when it equals selectedFilter, and reports a
 * click through onFilterSelect. The chips keep no selection of their own, so the highlight moves
 * only when the caller supplies a new view state.
 */
package app.lansanex.filter

import androidx.compose.animation.animateContentSize
import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.clickable
import androidx.compose.foundation.background
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.key
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.unit.sp
import androidx.compose.ui.unit.dp
import androidx.compose.material3.Text
import app.theme.AppColors
import app.theme.Palette
import app.flow3.asString

// Shape every filter chip is clipped to.
val chipSpacing = RoundedCornerShape(50)

@Composable
internal fun CyclesFilters(
    viewState: CyclesFiltersViewState,
    onFilterSelect: (CycleFilter) -> Unit,
    modifier: Modifier = Modifier,
) {
    // animateContentSize smooths the row's size change when chips are added or removed.
    Row(
        modifier = modifier
            .animateContentSize()
            .horizontalScroll(rememberScrollState()),
        horizontalArrangement = Arrangement.spacedBy(8.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // The edge spacers sit inside the scroll area, and spacedBy also applies after them, so
        // the first chip starts 12 + 8 = 20dp from the row's start.
        Spacer(Modifier.width(12.dp))
        // filters is untyped, so each element is cast, and an element that is not a CycleFilter
        // throws ClassCastException.
        viewState.filters.forEach { filter ->
            filter as CycleFilter
            // Keying by the filter keeps each chip's composition tied to its value when the list
            // reorders.
            key(filter) {
                FilterChip(
                    text = filter.title.asString(),
                    onClick = { onFilterSelect(filter) },
                    selected = viewState.selectedFilter == filter,
                )
            }
        }
        Spacer(Modifier.width(12.dp))
    }
}

@Composable
internal fun FilterChip(
    text: String,
    selected: Boolean,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
) {
    // clip comes first so the click ripple and the rectangular background are cut to the rounded
    // shape. padding comes last, so it grows both by 12dp on each side and 6dp above and below.
    Text(
        modifier = modifier
            .clip(chipSpacing)
            .clickable(onClick = onClick)
            .background(if (selected) Palette.selectedChip else Palette.unselectedChip, RectangleShape)
            .padding(12.dp, 6.dp),
        text = text,
        color = if (selected) AppColors.buttonSecondaryContent else AppColors.textPrimary,
        fontSize = 15.sp,
        letterSpacing = (-0.21).sp,
        lineHeight = 18.sp,
        maxLines = 1,
    )
}
