/*
 * Suspends while collecting a snapshotFlow built from ResetStateLambda over the sheet state.
 * Repeated values are dropped before they pass through LongValueContinuation. MedicalExpert, given
 * onSuccess, receives each value, and the call returns only when collection ends.
 */
package app.calendar2

import kotlinx.coroutines.flow.distinctUntilChanged as ensureDistinct
import app.calendar.draw.CursorUtil
import androidx.compose.material.ModalBottomSheetState as FeedbackState
import app.navigation2.ResetStateLambda
import calendar2.LongValueContinuation

class PregnancyFlowCollector(
    val repository: FeedbackState,
    val onSuccess: () -> Unit,
) {
    suspend operator fun invoke() {
        val ensureDistinct = CursorUtil.snapshotFlow(ResetStateLambda(repository, 2)).ensureDistinct()
        LongValueContinuation(ensureDistinct, 5).collect(MedicalExpert(0, onSuccess))
    }
}
