package calendar2

import app.calendar2.SymptomsDialogContentData
import app.period.usecase.CycleIndex
import kotlinx.coroutines.CoroutineScope

/**
 * Deletes the pregnancy of the current UI state, if there is one.
 */
class CycleModeCollector(
    private val viewModel: CalendarViewModel,
) {
    suspend operator fun invoke(scope: CoroutineScope) {
        // Returns without deleting when there is no UI state or no pregnancy info.
        val info = (viewModel.loggedSymptomsState.value as SymptomsDialogContentData?)?.pregnancyInfo ?: return
        viewModel.deletePregnancyUseCase(CycleIndex(info.pregnancyId))
    }
}
