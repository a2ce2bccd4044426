package app.uicomponents

import app.model2.TemperatureUnit
import app.period.usecase.PregnancyWeeks
import app.util2.lastElement

internal suspend fun ContentLoader(receiver: PregnancyViewModel) {
    receiver.activePregnancy = receiver.getActivePregnancyUseCase.observe().lastElement()
    // Details are loaded for weeks 1 to 42, the same range stored in Content.
    val weekInfos = receiver.getPregnancyDetailsForWeeksUseCase(PregnancyWeeks((1..42).toList()))
    receiver.mutableState.value = ViewState(
        content = Content(
            selectedWeek = receiver.selectedWeek,
            range = 1..42,
            weekInfos = weekInfos,
            units = receiver.getUserFlow.observe().lastElement()?.units
                ?: TemperatureUnit.Metric,
        )
    )
}
