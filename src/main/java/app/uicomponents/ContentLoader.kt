/*
 * Loads the screen content once by reading the active pregnancy and fetching details for weeks 1
 * through 42, then publishes a complete ViewState.
 */
package app.uicomponents

import app.period.usecase.PregnancyWeeks
import app.cycle4.CycleRepository
import kotlinx.coroutines.flow.first

internal suspend fun ContentLoader(receiver: PregnancyViewModel) {
    // Stays null when no pregnancy is active, so week comparisons later treat the current week as
    // 0.
    receiver.activePregnancy = receiver.getActivePregnancyUseCase.observe().first()
        ?.let { CycleRepository.createDateRange(it.startedAt.toLocalDate()) }
    val weekInfos = receiver.getPregnancyDetailsForWeeksUseCase(PregnancyWeeks((1..42).toList()))
    receiver.mutableState.value = ViewState(
        content = Content(
            selectedWeek = receiver.selectedWeek,
            range = 1..42,
            weekInfos = weekInfos,
            units = receiver.getUserFlow().first().units,
        )
    )
}
