package pregnancy.view

import java.time.LocalDate
import pregnancy2.OvulationRecord
import kotlinx.coroutines.CoroutineScope

/** Loads the date of the last pregnancy, if any. */
class LoadLastPeriodDateCoroutine(val viewModel: PregnancyDatePickerViewModel) : suspend (CoroutineScope) -> LocalDate? {

    override suspend fun invoke(scope: CoroutineScope): LocalDate? {
        // Null when the use case returns null; the time of day is dropped.
        return (viewModel.getLastPregnancyUseCase.runWithDispatcher() as OvulationRecord?)?.startedAt?.toLocalDate()
    }
}
