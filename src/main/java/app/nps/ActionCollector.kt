package app.nps

import java.time.LocalDate
import kotlinx.coroutines.flow.FlowCollector
import tech.torravel.npscore.models.ShowAction

class ActionCollector(
    val collector: FlowCollector<ShowAction?>,
    val manager: NpsManager,
    val mode: Int,
) : FlowCollector<Set<LocalDate>> {
    // Mode 0 forwards every result, including null; any other mode only forwards actions that are present.
    override suspend fun emit(value: Set<LocalDate>) {
        // Mode 0 passes false, so the stored latest session is left unchanged and a repeated date
        // set is not skipped.
        when (mode) {
            0 -> collector.emit(manager.selectAction(value, false))
            else -> {
                // Passing true records this set as the latest session.
                val action = manager.selectAction(value, true)
                if (action != null) {
                    collector.emit(action)
                }
            }
        }
    }
}
