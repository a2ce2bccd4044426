/*
 * Goes to today: if another day is selected, the day pager scrolls to today; otherwise the week
 * pager jumps to its last page.
 */
package app.bbt

import androidx.compose.foundation.pager.PagerState
import symptoms.DateSelectorViewState
import app.symptoms.Symptomsviewstate
import app.util2.scrollToDate
import java.time.LocalDate

private suspend fun refreshToday(
    state: Symptomsviewstate,
    weekPagerState: PagerState,
    selector: DateSelectorViewState,
    dayPagerState: PagerState,
) {
    val today = LocalDate.now()
    if (state.selectedDate.date != today) {
        scrollToDate(dayPagerState, today, state)
    } else {
        weekPagerState.scrollToPage(selector.weekSelectorData.lastIndex)
    }
}
