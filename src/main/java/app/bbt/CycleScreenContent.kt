package app.bbt

import X.k0_2
import X.n0_2
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.PagerState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.calendar.widget.CalendarPagerContent
import app.input.InputState
import app.symptoms.Symptomsviewstate
import b1.b_2

/**
 * Every page receives the same shared state and callbacks; only the page index differs.
 * innerPadding pads the pager as a whole, and PageKey sets page identity, so state kept inside a
 * page follows its key rather than its position.
 */
@Composable
private fun CycleScreenContent(
    innerPadding: PaddingValues,
    symptomsViewState: Symptomsviewstate,
    pagerState: PagerState,
    onClose: () -> Unit,
    onSelect: (Any?) -> Unit,
    onToggle: (Any?) -> Unit,
    onChange: (Any?) -> Unit,
    indexState: k0_2,
    density: b_2,
    inputState: InputState,
    valueState: n0_2,
    visibilityState: n0_2,
) {
    // Paging is disabled while bbtInputFocused is set.
    HorizontalPager(
        state = pagerState,
        modifier = Modifier.padding(innerPadding),
        userScrollEnabled = !symptomsViewState.bbtInputFocused,
        key = PageKey,
    ) { page ->
        CalendarPagerContent(
            page,
            symptomsViewState,
            onClose,
            onSelect,
            onToggle,
            onChange,
            indexState,
            density,
            inputState,
            valueState,
            visibilityState,
        )
    }
}
