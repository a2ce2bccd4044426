package pregnancy.view

import app.cycle.model.CycleDay
import java.time.LocalDate

/** Derives the pregnancy start date from the first selected day and stores the selection. */
class PregnancyStartDateCoroutine(val viewModel: PregnancyDatePickerViewModel) : suspend (List<CycleDay>?) -> Unit {

    override suspend fun invoke(entries: List<CycleDay>?) {
        // A null or empty list gives a null date, which is still saved and clears any earlier
        // date.
        val first: CycleDay? = entries?.firstOrNull()
        var date: LocalDate? = null
        if (first != null) {
            date = first.firstDay
            // Ordinals follow the declaration order of DueDateMethod.
            when (viewModel.dueDateMethod.ordinal) {
                // 280 days is 40 weeks and 14 days is 2 weeks; other ordinals keep the first day.
                4 -> date = date.minusDays(280L)
                1, 2 -> date = date.minusDays(14L)
            }
        }
        // Saved under the key the view model reads at construction, so it survives recreation.
        viewModel.savedStateHandle.e(date, "PREGNANCY_START_DATE_PICKER_KEY")
        viewModel.pregnancyStartDate = date
        // Set last, so the view state rebuilt from days sees the new start date.
        viewModel.days.value = entries ?: emptyList()
    }
}
