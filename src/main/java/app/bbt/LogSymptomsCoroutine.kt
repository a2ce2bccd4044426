package app.bbt

import kotlinx.coroutines.CoroutineScope

// Coroutine: syncs health logs, logs the optional event and updates the highlight state
class LogSymptomsCoroutine(
    private val viewModel: SymptomsLogViewModel,
    private val eventName: String?
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // This is read before the sync. The event is logged only when eventName is not null.
        val shouldSetFirstSymptomHlAsFree = viewModel.deleteNewBabyWasBornSymptoms()
        viewModel.scheduleHealthLogsSync()
        eventName?.let { 
            viewModel.logSelectedSymptoms(it) 
        }
        viewModel.updateHighlightState(shouldSetFirstSymptomHlAsFree)
    }
}
