package pregnancy.view

import java.time.LocalDate
import kotlinx.coroutines.CoroutineScope

/** Loads the date of the last pregnancy, if any. */
class LoadLastPeriodDateCoroutine(val viewModel: PregnancyDatePickerViewModel) : suspend (CoroutineScope) -> LocalDate? {

    override suspend fun invoke(scope: CoroutineScope): LocalDate? {
        // Null when the use case returns null or has no dateTime; the time of day is dropped.
        return viewModel.getLastPregnancyUseCase.execute()?.dateTime?.toLocalDate()
    }
}
