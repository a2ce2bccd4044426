/*
 * Turns a phase id, a day within the phase and a goal key into cycle day info, then maps it with
 * AppHelpers.toPeriodRecord. The assertions check the resulting task id or ConceptionTopic.
 */
package app.daycontent

import app.cycle.model.ConceptionTopic
import app.cycle.model.CycleDayType
import app.model2.PregnancyGoal
import app.util3.AppHelpers
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test

/** The task of a cycle day (the daily reminder's and calendar's text), by goal, phase and day in phase. */
class DayTaskTest {
    /**
     * A null from createCycleDayInfo passes through as null, which is what the infertility case
     * expects.
     */
    private fun task(phase: CycleDayType, day: Int, goal: PregnancyGoal) =
        createCycleDayInfo(phase.id, day, goal.keyValue)?.let { AppHelpers.toPeriodRecord(it, goal) }

    @Test
    fun eachGoalHasItsOwnTasksByPhaseDay() {
        assertEquals(3, task(CycleDayType.Menstruation, 2, PregnancyGoal.GetPregnant)?.id)
        assertEquals(ConceptionTopic.TRACK_OVULATION, task(CycleDayType.FertilityBeforeOvu, 1, PregnancyGoal.GetPregnant)?.taskType)
        assertEquals(ConceptionTopic.AVOID_CONCEPTION, task(CycleDayType.Ovulation, 1, PregnancyGoal.TrackCycle)?.taskType)
    }

    @Test
    fun aDayPastThePhasesTasksKeepsTheLastAndTheInfertileDaysHaveNone() {
        assertEquals(30, task(CycleDayType.Luteal, 9, PregnancyGoal.TrackCycle)?.id)
        // Luteal day 9 resolves to id 30 and Delay day 4 to id 31.
        assertEquals(31, task(CycleDayType.Delay, 4, PregnancyGoal.TrackCycle)?.id)
        assertNull(task(CycleDayType.Infertility, 1, PregnancyGoal.GetPregnant))
    }
}
