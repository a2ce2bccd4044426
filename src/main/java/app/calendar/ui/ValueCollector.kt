package app.calendar.ui

import Vb.U_2
import app.core.error.CycleEditException
import java.time.LocalDate
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.withContext

// state 0 maps a list of cycles on a background dispatcher; any other state looks up the editor items for a day
class ValueCollector(
    val downstream: FlowCollector<Any?>,
    val viewModel: FirstLogViewModel,
    val state: Int
) : FlowCollector<Any?> {

    /**
     * State 0 expects a list of cycles; any other state expects a LocalDate. Another value type
     * fails the cast.
     */
    override suspend fun emit(value: Any?) {
        when (state) {
            0 -> {
                val cycles = value as List<Any?>
                // Mapping runs on the U_2.b dispatcher, and emission resumes in the collector's
                // context.
                val dradarioList = withContext(U_2.b) {
                    handleContracList(cycles, viewModel)
                }
                downstream.emit(dradarioList)
            }
            else -> {
                val day = value as LocalDate
                // A CycleEditException emits null for that day and keeps the flow alive. Other
                // exceptions still propagate.
                val items = try {
                    // Throws if updateCycles has not yet assigned cycleSettings and nothing was
                    // restored.
                    viewModel.cycleSettings!!.itemsForDay(day)
                } catch (e: CycleEditException) {
                    null
                }
                downstream.emit(items)
            }
        }
    }
}
