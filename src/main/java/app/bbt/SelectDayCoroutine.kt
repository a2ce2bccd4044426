/*
 * Scrolls the pager to the selector's page only if that page indexes weekSelectorData; with no
 * weeks, nothing scrolls.
 */
package app.bbt

import androidx.compose.foundation.pager.PagerState
import symptoms.DateSelectorViewState

private suspend fun selectDay(selector: DateSelectorViewState, pagerState: PagerState) {
    val size = selector.weekSelectorData.size
    val page = selector.selectorPage
    if (page in 0..(size - 1)) {
        pagerState.scrollToPage(page)
    }
}
