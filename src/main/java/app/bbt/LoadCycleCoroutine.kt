/*
 * Feeds the pager's current page, with repeats dropped and a slow collector given only the latest
 * page, into a SwitchingCollector built from the state, 18 and the target state.
 */
package app.bbt

import kotlinx.coroutines.flow.distinctUntilChanged as ensureDistinct
import X.t1_2
import androidx.compose.foundation.pager.PagerState
import androidx.compose.runtime.snapshotFlow
import app.insights.SwitchingCollector
import app.symptoms.Symptomsviewstate
import kotlinx.coroutines.flow.conflate as flowAdapter

private suspend fun loadCycle(pagerState: PagerState, state: Symptomsviewstate, targetState: t1_2) {
    val flow = snapshotFlow { pagerState.currentPage }.ensureDistinct()

    flow.flowAdapter().collect(SwitchingCollector(state, 18, targetState))
}
