package onboarding6

import androidx.compose.runtime.snapshots.SnapshotStateList
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.FlowPreview
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.debounce

// Copies each value of the flow, debounced by 100 ms, into the state list.
@OptIn(FlowPreview::class)
internal suspend fun CoroutineScope.delayedUpdateSuspend(
    flow: StateFlow<List<SymptomType>>,
    state: SnapshotStateList<SymptomType>,
) {
    // Collecting a StateFlow never completes, so this suspends until the calling coroutine is
    // cancelled.
    flow.debounce(100L).collect { value ->
        state.clear()
        state.addAll(value)
    }
}
