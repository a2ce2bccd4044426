/*
 * Gathers a day's context once, then emits the marked category list each time that day's logs
 * change. Settings, the day entry, prediction presence and the active pregnancy are each read with
 * a single first() before the symptom list is built, so later changes to them don't reach a
 * running collection. Only observeLogsForDay drives new emissions.
 */
package app.cycle

import kotlinx.coroutines.flow.filterNotNull as mapToSuspend
import app.cycle.model.CycleDayType
import app.model2.PregnancyGoal
import kotlinx.collections.immutable.ImmutableList as ContentList
import kotlinx.coroutines.flow.first
import java.time.LocalDate
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.map
import kotlinx.collections.immutable.toImmutableList
import quiz.Category
import quiz.Dradario
import quiz.Symptoms

/**
 * Emits the symptoms logged for a specific day, marked against the list built
 * from the user's settings and the day's cycle data.
 */
class DayDetailsFetcher(
    private val dayDetailUseCase: DayDetailUseCase,
    private val date: LocalDate,
    private val dataFlow: Flow<Any?>,
) {

    suspend operator fun invoke(collector: FlowCollector<ContentList<Category>>) {
        // Null user states are skipped, so this suspends until a non-null one arrives.
        val settings = dayDetailUseCase.userRepository.observeUserState().mapToSuspend().first()
        val dayEntry = dayDetailUseCase.periodRepository.findDayByDate(date)
        val cycleDayType = dayEntry?.phase ?: CycleDayType.None
        // Suspends until dataFlow emits once, and a null first value means no prediction.
        val hasPrediction = dataFlow.first() != null
        val currentOvulationInfo = dayDetailUseCase.periodRepository.observeActivePregnancy().first()
        // No active pregnancy gives false, not null.
        val isPregnant = currentOvulationInfo?.isActiveOn(date) == true
        // A day that carries pregnancy info overrides the user's main goal with TrackPregnancy.
        val userGoal = if (dayEntry?.pregnancyDayInfo != null) {
            PregnancyGoal.TrackPregnancy
        } else {
            settings.mainUserGoal
        }
        val pregnancyWeek = dayEntry?.pregnancyDayInfo?.left
        val symptomsFlow = dayDetailUseCase.repository.buildSymptomList(
            pregnancyWeek,
            settings.nickname,
            cycleDayType,
            userGoal,
            hasPrediction,
            isPregnant,
        )
        val pillsFlow = dayDetailUseCase.repository.observeLogsForDay(date)
        // The day's categories, each with its symptoms marked by the logged ids.
        collector.emitAll(pillsFlow.map { logs ->
            val selectedIds = ArrayList(logs.map { it.symptomId })
            // Only Symptoms and Dradario categories are marked again, and any other category
            // passes through unchanged.
            symptomsFlow.map { category ->
                when (category) {
                    is Symptoms -> category.copy(symptoms = DayDetailUseCase.markSelectedDays(selectedIds, category.symptoms))
                    is Dradario -> category.copy(symptoms = DayDetailUseCase.markSelectedDays(selectedIds, category.symptoms))
                    else -> category
                }
            }.toImmutableList()
        })
    }
}
