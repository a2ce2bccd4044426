package app.mainscreen

import app.cycle.model.CycleDay
import java.time.LocalDate
import kotlinx.coroutines.flow.FlowCollector

/**
 * The Today tab's chosen day (app.calendar6.DateSelectionHandler): [date], with its cycle day as the cycles give it
 * (null outside any cycle) and the symptoms logged on it, becomes the day that the tab shows.
 */
class DateSelectionJob(
    private val viewModel: SymptomsViewModel,
    private val date: LocalDate,
) : suspend (FlowCollector<Unit>, CycleDay?) -> Unit {
    override suspend fun invoke(collector: FlowCollector<Unit>, day: CycleDay?) {
        viewModel.selectedDate.value = date
        viewModel.todayCycleDay.value = day
        viewModel.todaySymptoms.value = viewModel.loggedSymptoms(date)
    }
}
