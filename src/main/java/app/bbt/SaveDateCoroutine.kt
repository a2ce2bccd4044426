/*
 * Scrolls the given pager to the date through scrollToDate, passing the state along.
 */
package app.bbt

import androidx.compose.foundation.pager.PagerState
import app.symptoms.Symptomsviewstate
import app.util2.scrollToDate
import java.time.LocalDate

private suspend fun saveDate(pagerState: PagerState, date: LocalDate, state: Symptomsviewstate) {
    scrollToDate(pagerState, date, state)
}
