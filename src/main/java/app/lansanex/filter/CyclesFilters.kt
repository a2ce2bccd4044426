package app.lansanex.filter

import I.f_2
import U.J_2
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
import androidx.compose.runtime.Composable
import androidx.compose.runtime.key
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.unit.dp
import androidx.compose.material3.Text
import app.theme.Palette
import com.google.android.gms.internal.play_billing.K_2
import q0.X_2

// Shape every filter chip is clipped to.
val chipSpacing = f_2.a(50)

@Composable
internal fun CyclesFilters(
    viewState: CyclesFiltersViewState,
    onFilterSelect: (CycleFilter) -> Unit,
    modifier: Modifier = Modifier,
) {
    // Horizontal scroll lets any number of chips fit, and animateContentSize animates the row's
    // size when the filter list changes.
    Row(
        modifier = modifier
            .animateContentSize()
            .horizontalScroll(rememberScrollState()),
        horizontalArrangement = Arrangement.spacedBy(8.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // spacedBy also adds 8dp after this spacer, so the first chip starts 12 + 8 = 20dp from
        // the edge, and the last chip ends the same distance from it.
        Spacer(Modifier.width(12.dp))
        // Keying by filter keeps each chip's composition tied to its filter when the list changes
        // order.
        viewState.filters.forEach { filter ->
            key(filter) {
                // The chip equal to selectedFilter is drawn selected. If none is equal, no chip
                // is.
                FilterChip(
                    text = K_2.y(filter.title),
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
    // Clip comes before clickable so the touch ripple follows the chip shape. Padding comes last
    // so the text sits inside the background.
    Text(
        modifier = modifier
            .clip(chipSpacing)
            .clickable(onClick = onClick)
            .background(if (selected) Palette.selectedChip else Palette.unselectedChip, X_2.a)
            .padding(12.dp, 6.dp),
        text = text,
        color = if (selected) q0.A_2.e else J_2.a.current.q,
        fontSize = P3.A_2.q(15),
        letterSpacing = P3.A_2.p(-0.21),
        lineHeight = P3.A_2.q(18),
        maxLines = 1,
    )
}
