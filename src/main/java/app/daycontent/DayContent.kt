package app.daycontent

import app.calendar.filters.UserTasksPrimary as GetPregnant
import app.calendar.filters.UserTasksSecondary as TrackCycle
import app.cycle.model.CycleDayType
import app.model2.PregnancyGoal
import app.tracking.UserTask

/**
 * The task of a cycle day (the calendar's and the daily reminder's text): by phase and the day's
 * count within it, from the tasks of the goal (get pregnant: UserTasksPrimary, else
 * UserTasksSecondary); a count past the last task of its phase keeps the last one. Days of the
 * infertile phase, pregnancy days and unknown phases have none.
 */
fun createCycleDayInfo(phaseId: Int, dayInPhase: Int, goalKey: String): UserTask? {
    val getPregnant = goalKey == PregnancyGoal.GetPregnant.keyValue
    val tasks = when (phaseId) {
        CycleDayType.Menstruation.id, CycleDayType.FakeMenstruation.id ->
            if (getPregnant) listOf(GetPregnant.periodSymptomsA, GetPregnant.periodSymptomsB, GetPregnant.periodSymptomsC)
            else listOf(TrackCycle.periodSymptomsA, TrackCycle.periodSymptomsB, TrackCycle.periodSymptomsC)
        CycleDayType.FertilityBeforeOvu.id ->
            if (getPregnant) with(GetPregnant) { listOf(trackOvulationA, trackOvulationB, trackOvulationC, trackOvulationD, trackOvulationE) }
            else with(TrackCycle) { listOf(avoidConceptionA, avoidConceptionB, avoidConceptionC) }
        CycleDayType.Ovulation.id, CycleDayType.FertilityAfterOvu.id ->
            if (getPregnant) listOf(GetPregnant.haveSexA, GetPregnant.haveSexB, GetPregnant.haveSexC)
            else listOf(TrackCycle.avoidConceptionD)
        CycleDayType.Luteal.id ->
            if (getPregnant) with(GetPregnant) { listOf(pregnancySignsA, pregnancySignsB, pregnancySignsC, pregnancySignsD, pregnancySignsE) }
            else listOf(TrackCycle.pmsSignsA, TrackCycle.pmsSignsB, TrackCycle.pmsSignsC)
        CycleDayType.Delay.id, CycleDayType.FakeDelay.id ->
            if (getPregnant) listOf(GetPregnant.pregnancyTestA, GetPregnant.pregnancyTestB, GetPregnant.pregnancyTestC)
            else listOf(TrackCycle.pregnancyTestD)
        else -> return null
    }
    return tasks[(dayInPhase - 1).coerceIn(0, tasks.lastIndex)]
}

/** The pregnancy tasks by week (ids 32 to 64 of UserTask.getTaskResId) are not in the sources: none. */
@Suppress("UNUSED_PARAMETER")
fun createPregnancyDayInfo(dayInPregnancy: Int, isFirstDay: Boolean): UserTask? = null
