package app.cycle

import app.cycle4.SymptomLogRepository
import app.ui.textfield.FlowDispatcher
import app.ui.util.DispatcherHolder
import app.util2.ensureDistinct
import app.util2.withContextChecked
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
