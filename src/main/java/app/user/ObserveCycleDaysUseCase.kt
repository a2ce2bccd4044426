/*
 * Each call creates a DateFetchFlow over a read-only shared view of the repository's cycleFlow,
 * with the given date and 1.
 */
package app.user

import java.time.LocalDate
import kotlinx.coroutines.flow.asSharedFlow
import app.cycle4.CycleRepository
import app.cycle4.DateFetchFlow
import state.ThemeAttrs

class ObserveCycleDaysUseCase(
    private val periodRepository: CycleRepository
) : ThemeAttrs() {

    fun createFlow(params: LocalDate): DateFetchFlow {
        return DateFetchFlow(periodRepository.cycleFlow.asSharedFlow(), params, 1)
    }
}
