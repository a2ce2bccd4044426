/*
 * Reads the given bottom sheet state through snapshotFlow and drops consecutive repeats, then
 * passes the flow through flowAdapter and DaysFilter and collects it with a MedicalExpert built
 * around onCollect.
 */
package cyvinia.ui.preenroll

import kotlinx.coroutines.flow.distinctUntilChanged as ensureDistinct
import androidx.compose.runtime.snapshotFlow
import androidx.compose.material.ModalBottomSheetState as FeedbackState
import app.util2.flowAdapter
import app.navigation2.ResetStateLambda
import calendar2.DaysFilter
import app.calendar2.MedicalExpert

class CollectFlowCoroutine(
    private val state: FeedbackState,
    private val onCollect: () -> Unit
) {
    suspend fun run() {
        // Collect suspends run until the flow ends or the calling coroutine is cancelled.
        flowAdapter(DaysFilter(snapshotFlow(ResetStateLambda(state, 3)).ensureDistinct(), 6))
            .collect(MedicalExpert(1, onCollect))
    }
}
