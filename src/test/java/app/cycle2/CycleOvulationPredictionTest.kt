package app.cycle2

import app.helpers.plusDays
import kotlinx.datetime.LocalDate
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test

class CycleOvulationPredictionTest {

    private val first = LocalDate(2026, 12, 20)
    private val period = (0 until 5).map { first.plusDays(it) }

    private fun predict(
        positive: List<Int> = emptyList(),
        faint: List<Int> = emptyList(),
        negative: List<Int> = emptyList(),
        contraception: List<Pair<LocalDate, LocalDate?>> = emptyList(),
        fertilityPrediction: Boolean = true,
    ) = CycleOvulationPrediction(
        period, emptyList(), contraception, 28,
        OvulationTestsData(positive.map(first::plusDays), faint.map(first::plusDays), negative.map(first::plusDays)),
        CycleConfig(28f, 5f, fertilityPrediction, true),
    )

    @Test
    fun ovulationTestsMoveTheOvulationDay() {
        // without tests: day 14 of a 28-day cycle, fertile from 5 days before to 2 days after
        val estimated = predict()
        assertEquals(first.plusDays(13), estimated.predictedOvulationDay)
        assertEquals(first.plusDays(8), estimated.fertileStart)
        assertEquals(first.plusDays(15), estimated.fertileEnd)
        // a positive test means ovulation the next day, a faint line two days later
        assertEquals(first.plusDays(10), predict(positive = listOf(9)).predictedOvulationDay)
        assertEquals(first.plusDays(17), predict(faint = listOf(15)).predictedOvulationDay)
        // a negative test on the estimated day moves it to the next allowed day
        assertEquals(first.plusDays(14), predict(negative = listOf(13)).predictedOvulationDay)
        // a positive test counts even when the fertility prediction is off
        assertNull(predict(fertilityPrediction = false).predictedOvulationDay)
        assertEquals(first.plusDays(10), predict(positive = listOf(9), fertilityPrediction = false).predictedOvulationDay)
    }

    @Test
    fun contraceptionOverTheCycleSuppressesThePrediction() {
        val covered = predict(contraception = listOf(first.plusDays(-30) to first.plusDays(20)))
        assertNull(covered.predictedOvulationDay)
        // and its fertile window
        assertNull(covered.fertileStart)
    }
}
