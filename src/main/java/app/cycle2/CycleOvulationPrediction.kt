/*
 * Computes an ovulation day and a fertile window for one cycle, all inside init, and the results
 * never change afterwards. It starts from a luteal-phase estimate derived from the cycle length.
 * It prefers a day inferred from positive or faint ovulation tests close to that estimate. It
 * withholds any prediction when a dradario interval overlaps the cycle. cycleMenstruationDays must
 * be non-empty, because first() and last() throw otherwise.
 */
package app.cycle2

import app.helpers.minusDays
import app.helpers.plusDays
import kotlinx.datetime.daysUntil
import kotlin.math.abs
import kotlin.math.roundToInt
import kotlinx.datetime.LocalDate

data class CycleOvulationPrediction(
        val cycleMenstruationDays: List<LocalDate>,
        val cycleFakeMenstruationDays: List<LocalDate>,
        val dradarioDatesList: List<Pair<LocalDate, LocalDate?>>,
        val cycleDuration: Int,
        val ovulationTestsData: OvulationTestsData,
        val config: CycleConfig
) {
    private val lutealPhaseStart: LocalDate
    private val testOvulationDay: LocalDate?
    private val cycleTestDays: List<LocalDate>?
    val hasDradarioOverlap: Boolean
    val predictedOvulationDay: LocalDate?
    val fertileStart: LocalDate?
    val fertileEnd: LocalDate?

    init {
        val firstMenstruationDay = cycleMenstruationDays.first()
        val lastMenstruationDay = cycleMenstruationDays.last()

        // Example: cycleDuration 28 gives 28·0.7−6 = 13.6, rounded to 14, minus 1 is 13, so
        // lutealPhaseStart falls 13 days after the first menstruation day.
        lutealPhaseStart = firstMenstruationDay.plusDays((cycleDuration * 0.7f - 6).roundToInt() - MENSTRUATION_DAYS_TO_OVULATION)
        val lutealPhaseStartMinusOne = lutealPhaseStart.minusDays(1)

        // Tests count only between the last menstruation day and that day plus cycleDuration−1,
        // and each is scored by its distance to the day before lutealPhaseStart.
        val cycleEndDate = lastMenstruationDay.plusDays(cycleDuration - MENSTRUATION_DAYS_TO_OVULATION)
        val closestPositive = closestToTarget(lastMenstruationDay, cycleEndDate, lutealPhaseStartMinusOne, ovulationTestsData.positiveDays)
        val closestFaint = closestToTarget(lastMenstruationDay, cycleEndDate, lutealPhaseStartMinusOne, ovulationTestsData.faintLineDays)

        // When both kinds exist, the one nearer the target wins, and a tie goes to the faint day
        // because the comparison is strict; a positive day adds 1 day and a faint day adds 2.
        testOvulationDay = when {
            closestPositive == null && closestFaint == null -> null
            closestPositive != null && closestFaint == null -> closestPositive.plusDays(POSITIVE_TEST_DAYS_TO_OVULATION)
            closestPositive == null && closestFaint != null -> closestFaint.plusDays(FAINT_POSITIVE_TEST_DAYS_TO_OVULATION)
            else -> if (abs(closestPositive!!.daysUntil(lutealPhaseStartMinusOne)) < abs(closestFaint!!.daysUntil(lutealPhaseStartMinusOne)))
                closestPositive.plusDays(POSITIVE_TEST_DAYS_TO_OVULATION)
            else
                closestFaint.plusDays(FAINT_POSITIVE_TEST_DAYS_TO_OVULATION)
        }

        // A null list, rather than an empty one, lets isDayAllowed skip the check when no negative
        // test fell inside the cycle.
        cycleTestDays = ovulationTestsData.negativeDays
                .filter { it >= lastMenstruationDay && it <= lastMenstruationDay.plusDays(cycleDuration - 1) }
                .ifEmpty { null }

        // The first clause holds when an interval started at least 5 days before lutealPhaseStart
        // and is open or ends on or after it; the second holds when a closed interval spans the
        // first menstruation day and ends at least 5 days past it.
        hasDradarioOverlap = dradarioDatesList.any {
            val (start, end) = it
            !((start >= lutealPhaseStart) || (end != null && end < lutealPhaseStart) || (start.daysUntil(lutealPhaseStart) < VALID_OVERLAP_DURATION_DAYS)) ||
            (end != null && start <= firstMenstruationDay && end > firstMenstruationDay && firstMenstruationDay.daysUntil(end) >= VALID_OVERLAP_DURATION_DAYS)
        }

        // Any dradario overlap suppresses the prediction, even when test results exist.
        predictedOvulationDay = when {
            (config.fertilityPredictionEnabled || testOvulationDay != null) && !hasDradarioOverlap ->
                if (testOvulationDay == null || testOvulationDay in cycleMenstruationDays || testOvulationDay.minusDays(1) in cycleMenstruationDays || testOvulationDay in cycleFakeMenstruationDays)
                    // The test day is dropped in favour of lutealPhaseStart when it is null, falls
                    // on or just after a menstruation day, or falls on a fake one; if
                    // lutealPhaseStart is disallowed, the search tries up to 3 days later, then up
                    // to 4 days earlier, and yields null if none is allowed.
                    when {
                        !lutealPhaseStart.isDayAllowed() -> {
                            generateSequence(lutealPhaseStart.plusDays(1), DayShifter.forward)
                                    .takeWhile { it <= lutealPhaseStart.plusDays(OVULATION_SEARCH_RANGE_DAYS) }
                                    .firstOrNull { it.isDayAllowed() }
                                    ?: generateSequence(lutealPhaseStart.minusDays(1), DayShifter.backward)
                                            .takeWhile { it >= lutealPhaseStart.minusDays(4) }
                                            .firstOrNull { it.isDayAllowed() }
                        }
                        else -> lutealPhaseStart
                    }
                else {
                    // A test-derived day is used as is, even on a negative-test day, since
                    // isDayAllowed only filters the fallback.
                    testOvulationDay
                }
            else -> null
        }

        // Example: ovulation on day 14 gives a fertile window from day 9 to day 16; both bounds
        // are null whenever no day is predicted.
        fertileStart = predictedOvulationDay?.minusDays(NUMBER_FERTILE_DAYS_BEFORE_OVULATION)
        fertileEnd = predictedOvulationDay?.plusDays(NUMBER_FERTILE_DAYS_AFTER_OVULATION)
    }

    private fun LocalDate.isDayAllowed(): Boolean = (cycleTestDays == null || this !in cycleTestDays) && this !in cycleFakeMenstruationDays

    /**
     * Among equally distant test days, minByOrNull keeps the first one in list order.
     */
    private fun closestToTarget(
            rangeBegin: LocalDate,
            rangeEnd: LocalDate,
            target: LocalDate,
            testDays: List<LocalDate>
    ): LocalDate? = testDays.filter { it >= rangeBegin && it <= rangeEnd }
            .minByOrNull { abs(it.daysUntil(target)) }

    companion object {
        private const val MENSTRUATION_DAYS_TO_OVULATION = 1
        private const val POSITIVE_TEST_DAYS_TO_OVULATION = 1
        private const val FAINT_POSITIVE_TEST_DAYS_TO_OVULATION = 2
        private const val OVULATION_SEARCH_RANGE_DAYS = 3
        private const val VALID_OVERLAP_DURATION_DAYS = 5
        private const val NUMBER_FERTILE_DAYS_BEFORE_OVULATION = 5
        private const val NUMBER_FERTILE_DAYS_AFTER_OVULATION = 2
    }
}
