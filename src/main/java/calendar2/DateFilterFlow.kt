package calendar2

import java.time.LocalDate
import kotlinx.coroutines.flow.FlowCollector

// Three date lambdas used by the ViewModel pipelines: (0) passes dates on when not editing,
// (1) passes dates on in edit mode with a selected cycle, (2) passes on the cycle day found for the date.
class DateFilterFlow(
    val upstream: FlowCollector<Any?>,
    val viewModel: CalendarViewModel,
    val kind: Int,
) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        when (kind) {
            0 -> {
                val date = value as LocalDate
                // While editing, dates are dropped rather than held back.
                if (!viewModel.calendarMode.value.isEditingState()) {
                    upstream.emit(date)
                }
            }
            1 -> {
                val date = value as LocalDate
                // Needs both edit mode and a selected cycle. Otherwise the date is dropped.
                if (viewModel.calendarMode.value.isEditingState() && viewModel.cycleSource != null) {
                    upstream.emit(date)
                }
            }
            else -> {
                val date = value as LocalDate
                // Every date is forwarded, mapped to the cycle day found for it.
                val cycleDay = CalendarViewModel.findCycleByDate(viewModel, date)
                upstream.emit(cycleDay)
            }
        }
    }
}
