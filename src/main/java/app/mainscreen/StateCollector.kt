package app.mainscreen

import tech.torravel.npscore.models.NpsCompletedState as CompletedAction
import androidx.work.WorkInfo as WorkStatus
import kotlinx.coroutines.flow.FlowCollector
import tech.torravel.npscore.models.ShowAction

/**
 * FlowCollector that handles collected values depending on [view]:
 * 0 stores the state of the first work status in chatPromoAction,
 * 1 handles NPS show actions,
 * anything else dismisses the NPS prompt.
 */
class StateCollector(private val viewModel: SymptomsViewModel, private val view: Int) : FlowCollector<Any?> {

    override suspend fun emit(value: Any?) {
        when (view) {
            0 -> {
                // View 0 expects a List. Any other value throws ClassCastException. An empty list
                // gives a null work status and so a null state.
                val list = value as List<*>
                val workStatus = list.firstOrNull() as WorkStatus?
                viewModel.chatPromoAction.value = workStatus?.state
            }
            1 -> {
                val action = value as ShowAction?
                if (action == CompletedAction) {
                    viewModel.cycleUpdateRequests.tryEmit(Unit)
                    viewModel.navHostWithBottomNav.value = false
                } else {
                    viewModel.navHostWithBottomNav.value = action != null
                }
            }
            else -> viewModel.dismissNpsAction(false)
        }
    }
}
