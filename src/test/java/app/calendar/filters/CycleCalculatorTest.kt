package app.calendar.filters

import app.cycle2.CycleConfig
import app.cycle2.CycleData
import app.helpers.minusDays
import app.helpers.plusDays
import app.helpers.toEpochMillis
import kotlinx.datetime.Clock
import kotlinx.datetime.LocalDate
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import pregnancy.PregnancyInputModel
import app.helpers.today

class CycleCalculatorTest {

    private val today = Clock.System.today()
    private val config = CycleConfig(28f, 5f, fertilityPredictionEnabled = true, periodPredictionEnabled = true)

    private fun periods(vararg starts: LocalDate, length: Int = 5) =
        starts.flatMap { start -> (0 until length).map { start.plusDays(it).toEpochMillis() } }

    private fun calculate(
        menstruation: List<Long>,
        pregnancies: List<PregnancyInputModel> = emptyList(),
        listener: ((Float, Float) -> Unit)? = null,
    ): List<CycleData> = CycleCalculator(
        config, menstruation, emptyList(), emptyList(), emptyList(), "track_cycle", pregnancyInput = pregnancies,
    ).apply { configListener = listener }.calculateCycles()

    private fun CycleData.start() = days.first().date
    private fun CycleData.types() = days.map { it.phase }

    @Test
    fun noLogsGiveNoCycles() {
        assertTrue(calculate(emptyList()).isEmpty())
    }

    @Test
    fun regularHistoryPredictsTheNextTwelveCyclesWithTheFertileWindow() {
        val current = today.minusDays(5)
        val starts = (3 downTo 0).map { current.minusDays(28 * it) }.toTypedArray()
        var heard: Pair<Float, Float>? = null
        val cycles = calculate(periods(*starts), listener = { cycle, period -> heard = cycle to period })

        // three past cycles, the current one and twelve predicted ones, each 28 days
        assertEquals(16, cycles.size)
        assertTrue(cycles.all { it.days.size == 28 })
        assertEquals(current.plusDays(28).toEpochMillis(), cycles[4].start())
        assertEquals(current.plusDays(28 * 12).toEpochMillis(), cycles[15].start())
        // the weighted history gives 27.93 days, which differs from the configured 28
        assertEquals(27.93f, heard!!.first, 0.01f)
        assertEquals(5f, heard!!.second, 0.01f)

        // period 1-5, infertile 6-8, fertile 9-13, ovulation on day 14, fertile 15-16, luteal after
        val expected = List(5) { 0 } + List(3) { 1 } + List(5) { 2 } + 4 + List(2) { 3 } + List(12) { 5 }
        assertEquals(expected, cycles[3].types())
        // each day counts its place within its phase
        assertEquals(listOf(1, 2, 3, 4, 5, 1, 2, 3), cycles[3].days.take(8).map { it.dayInPhase })
    }

    @Test
    fun irregularCyclesAreWeightedAndOverlongOnesLeftOut() {
        val current = today.minusDays(3)
        val s3 = current.minusDays(30)
        val s2 = s3.minusDays(35)
        val s1 = s2.minusDays(50)
        val s0 = s1.minusDays(25)
        val cycles = calculate(periods(s0, s1, s2, s3, current))

        // the 50-day cycle is outside the normal range: 25, 35 and 30 weigh to 29.0 days
        val predicted = cycles.drop(5)
        assertEquals(12, predicted.size)
        assertEquals(current.plusDays(29).toEpochMillis(), predicted.first().start())
        assertTrue(predicted.all { it.days.size == 29 })
    }

    @Test
    fun aLatePeriodIsMarkedAsDelayAndStopsThePrediction() {
        // 13 days past the predicted start: delay (6) after the predicted day, no future cycles
        val late = calculate(periods(today.minusDays(40)))
        assertEquals(1, late.size)
        assertEquals(41, late[0].days.size)
        assertEquals(List(13) { 6 }, late[0].types().takeLast(13))

        // three days late: only "before delay" (7), and the future cycles are still predicted
        val slightlyLate = calculate(periods(today.minusDays(30)))
        assertEquals(13, slightlyLate.size)
        assertEquals(List(3) { 7 }, slightlyLate[0].types().takeLast(3))
    }

    @Test
    fun aFinishedPregnancyAcrossTheYearEndIsOneCycleOfPregnancyDays() {
        val start = LocalDate(2025, 11, 20)
        val end = LocalDate(2026, 2, 10)
        val pregnancy = PregnancyInputModel("finished", start.toEpochMillis(), end.toEpochMillis())
        val cycles = calculate(
            periods(LocalDate(2025, 10, 1), LocalDate(2026, 3, 1)),
            listOf(pregnancy),
        )

        val pregnancyCycle = cycles.single { it.pregnancy != null }
        assertEquals(start.toEpochMillis(), pregnancyCycle.start())
        assertEquals(end.toEpochMillis(), pregnancyCycle.days.last().date)
        // the pregnancy's first period-length days, then pregnancy days over the new year
        assertEquals(List(5) { 0 } + List(78) { 10 }, pregnancyCycle.types())
        assertEquals(end.toEpochMillis(), pregnancyCycle.pregnancy!!.endMillis)
        // the cycle before it ends the day before the pregnancy starts
        val before = cycles[cycles.indexOf(pregnancyCycle) - 1]
        assertEquals(start.minusDays(1).toEpochMillis(), before.days.last().date)
    }

    @Test
    fun anOngoingPregnancyPastItsDueDateTurnsIntoPregnancyDelay() {
        val model = PregnancyInputModel("active", LocalDate(2026, 12, 20).toEpochMillis(), null).toPregnancy()
        // 280 days from a December start falls in the next year
        assertEquals(LocalDate(2027, 9, 26), model.dueDate)
        assertTrue(model.isActiveOn(LocalDate(2027, 1, 1)))
        assertEquals(10, model.dayType(280))
        assertEquals(11, model.dayType(281))
    }
}
