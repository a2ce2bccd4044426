package onboarding2

import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.ModalBottomSheetState as SheetController
import androidx.compose.runtime.snapshotFlow as snapshotValues
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.distinctUntilChanged

/**
 * Forwards the bottom sheet position changes to the ViewModel.
 */
@OptIn(ExperimentalMaterialApi::class)
internal class CollectEventsCoroutine(
    private val sheetState: SheetController,
    private val viewModel: OnboardingViewModel,
) : suspend (CoroutineScope) -> Unit {

    /**
     * Mode 0 makes the collector treat every value as a SheetPosition, so this flow must emit only
     * sheet positions.
     */
    override suspend fun invoke(scope: CoroutineScope) {
        // Observe the sheet position as a flow
        val flow = snapshotValues { sheetState.currentValue }.distinctUntilChanged()

        // Collect sheet position changes
        flow.collect(OnboardingEventCollector(viewModel, 0))
    }
}
