package app.cycle

import kotlinx.coroutines.flow.distinctUntilChanged as ensureDistinct
import kotlinx.coroutines.flow.flowOn as withContextChecked
import app.cycle4.SymptomLogRepository
import app.ui.textfield.FlowDispatcher
import app.ui.util.DispatcherHolder
import state.ResourceSource

/**
 * observeCycleInfo is a getter, so every read builds a new wrapped flow over the added logs.
 */
class TrackingHintUseCase(
    private val repository: SymptomLogRepository
) : ResourceSource() {
    // Distinct added logs, transformed by the shared flow variant 16
    override val observeCycleInfo
        get() = FlowDispatcher(repository.observeAddedLogs().ensureDistinct(), 16, this)
            .withContextChecked(DispatcherHolder.io)
}
