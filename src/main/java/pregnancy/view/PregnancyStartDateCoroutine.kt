package pregnancy.view

import app.calendar3.CycleDayUiModel
import java.time.LocalDate

/** Derives the pregnancy start date from the first selected day and stores the selection. */
class PregnancyStartDateCoroutine(val viewModel: PregnancyDatePickerViewModel) : suspend (List<CycleDayUiModel>?) -> Unit {

    override suspend fun invoke(entries: List<CycleDayUiModel>?) {
        // A null or empty list gives a null date, which is still saved and clears any earlier
        // date.
        val first: CycleDayUiModel? = entries?.firstOrNull()
        var date: LocalDate? = null
        if (first != null) {
            val firstDay = first.date
            date = firstDay
            // Ordinals follow the declaration order of DueDateMethod.
            when (viewModel.dueDateMethod.ordinal) {
                // 280 days is 40 weeks and 14 days is 2 weeks; other ordinals keep the first day.
                4 -> date = firstDay.minusDays(280L)
                1, 2 -> date = firstDay.minusDays(14L)
            }
        }
        // Saved under the key the view model reads at construction, so it survives recreation.
        viewModel.savedStateHandle["PREGNANCY_START_DATE_PICKER_KEY"] = date
        viewModel.pregnancyStartDate = date
        // Set last, so the view state rebuilt from days sees the new start date.
        viewModel.days.value = entries ?: emptyList()
    }
}
