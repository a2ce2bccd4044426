package app.calendar.ui

import app.errors.DateBlockedException
import app.errors.DateRangeException
import calendar2.ioOnly
import java.time.LocalDate
import kotlinx.coroutines.Dispatchers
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
                // Mapping runs on the default dispatcher, and emission resumes in the collector's
                // context.
                val dradarioList = withContext(Dispatchers.Default) {
                    cycles.ioOnly()
                }
                downstream.emit(dradarioList)
            }
            else -> {
                val day = value as LocalDate
                // A refused edit (too far from the other periods, or blocked) emits null for that
                // day and keeps the flow alive. Other exceptions still propagate.
                val items = try {
                    // Throws if updateCycles has not yet assigned cycleSettings and nothing was
                    // restored.
                    viewModel.cycleSettings!!.itemsForDate(day)
                } catch (e: DateRangeException) {
                    null
                } catch (e: DateBlockedException) {
                    null
                }
                downstream.emit(items)
            }
        }
    }
}
