package onboarding2

import app.common.distinctChanges
import app.sheet.SheetController
import app.state.snapshotValues
import kotlinx.coroutines.CoroutineScope

/**
 * Forwards the bottom sheet position changes to the ViewModel.
 */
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
        val flow = distinctChanges(
            snapshotValues { sheetState.currentValue }
        )

        // Collect sheet position changes
        flow.collect(OnboardingEventCollector(viewModel, 0))
    }
}
