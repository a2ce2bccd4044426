package app.calendar6

import navigation.actions.ShowContraceptionPopup
import java.time.LocalDate

class SelectedDateCollector(private val viewModel: HomeCalendarViewModel) : suspend (LocalDate) -> Unit {

    override suspend fun invoke(date: LocalDate) {
        // Every collected date opens the dradario popup for that same date.
        viewModel.eventFlow.emit(ShowContraceptionPopup(date))
    }

}
