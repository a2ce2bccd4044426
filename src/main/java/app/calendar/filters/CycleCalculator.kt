/*
 * Turns tracked bleeding days, ovulation test results, dradario entries and pregnancies into a
 * list of CycleData: past cycles, the current cycle and at most twelve predicted ones. The
 * constructor converts the raw timestamps and inputs into dates, filtered dradario segments and
 * pregnancy models, which stay fixed afterwards. calculateCycles walks the sorted bleeding days,
 * groups them into cycles and hands each group to buildCycle. It then builds the current cycle
 * and, through predictLengths, the future ones. Set configListener before calling calculateCycles,
 * because predictLengths notifies it only during that call.
 */
package app.calendar.filters

import app.dradario.CycleRecord as DradarioCycleInput
import app.dradario.DradarioCycleSegment
import app.dradario.CycleSnapshot as DradarioCycleSnapshot
import app.dradario.UnsupportedSegment as DradarioSegment
import app.dradario.DradarioType as CycleType
import app.dradario.PillCycleSegment
import app.dradario.PillSegment
import app.dradario.CycleType as PillType
import app.cycle2.CycleConfig
import app.cycle2.CycleData
import app.cycle2.CycleDay
import app.cycle2.CycleOvulationPrediction
import app.cycle2.CyclePredictedLengths
import app.cycle2.OvulationTestsData
import app.cycle2.TrackingGoal
import app.cycle.model.PregnancyDayInfo
import kotlinx.datetime.Clock
import kotlinx.datetime.LocalDate as LocalDate2
import kotlinx.datetime.daysUntil as between
import app.helpers.epochMillisToLocalDate as epochMillisToDate
import app.helpers.minusDays
import app.helpers.plusDays
import app.helpers.toEpochMillis
import app.helpers.toLocalDates
import app.helpers.today
import pregnancy.PregnancyModel as Pregnancy
import pregnancy.PregnancyInputModel
import pregnancyinfo.PregnancyInfo
import kotlin.jvm.internal.Ref
import kotlin.math.roundToInt

/**
 * Splits the menstruation history into past cycles, the current cycle and predicted future cycles,
 * taking pregnancies and dradario into account. An unknown goal string makes construction
 * throw IllegalArgumentException.
 */
internal class CycleCalculator(
    private val config: CycleConfig,
    menstruationTimestamps: List<Long>,
    ovulationPositiveTimestamps: List<Long>,
    ovulationFaintLineTimestamps: List<Long>,
    ovulationNegativeTimestamps: List<Long>,
    mainUserGoalString: String,
    dradarioInput: List<DradarioCycleInput> = emptyList(),
    pregnancyInput: List<PregnancyInputModel> = emptyList(),
) {
    /**
     * Called from predictLengths only when lengths taken from history or dradario differ from
     * config and neither rounds to zero. It is not called when config is the fallback.
     */
    var configListener: ((cycleLength: Float, periodLength: Float) -> Unit)? = null

    /**
     * Matched by exact value. Besides checking the input, it stops future cycle predictions in
     * calculateCycles when it is TRACK_PREGNANCY.
     */
    val goal = TrackingGoal.entries.firstOrNull {
        it.value == mainUserGoalString
    } ?: throw IllegalArgumentException(
        "User goal $mainUserGoalString is not supported." +
                " Try one of ${TrackingGoal.entries.map { it.value }}"
    )

    /**
     * Passed unchanged into every buildCycle call, so predicted cycles see the same test results
     * as past ones.
     */
    private val ovulationData = OvulationTestsData(
        positiveDays = ovulationPositiveTimestamps.toLocalDates(),
        faintLineDays = ovulationFaintLineTimestamps.toLocalDates(),
        negativeDays = ovulationNegativeTimestamps.toLocalDates()
    )

    // Dradario periods shorter than five days are ignored
    private val filteredInputs: List<DradarioCycleSnapshot> =
        dradarioInput.map { input ->
            val start = epochMillisToDate(input.durationMillis)
            // A null timestamp leaves the entry open, so the filter below always keeps it and it
            // can become pendingEntry.
            val end = input.timestamp?.let(::epochMillisToDate)

            // first throws NoSuchElementException when no type key matches, and the cast fails for
            // any input that is neither a PillSegment nor a DradarioSegment.
            when (input) {
                is PillSegment -> PillCycleSegment(
                    start,
                    end,
                    PillType.values().first { it.key == input.pillType }
                )
                else -> CycleType.values()
                    .first { c -> c.key == (input as DradarioSegment).dradarioType }
                    .let { t ->
                        DradarioCycleSegment(t, start, end)
                    }
            }
        }.filter { it.endDate == null || it.startDate.between(it.endDate!!) >= 5 }
    /**
     * Start and end pairs of the kept entries, handed to CycleOvulationPrediction for every cycle.
     */
    private val cyclePairs: List<Pair<LocalDate2, LocalDate2?>> = filteredInputs.map {
        it.startDate to it.endDate
    }
    /**
     * Only the first dradario entry without an end date counts as active; later open entries
     * are ignored.
     */
    private val pendingEntry: DradarioCycleSnapshot? =
        filteredInputs.firstOrNull { it.endDate == null }
    /**
     * Each input is converted once here and shared by the day filtering, cycle grouping and
     * buildCycle.
     */
    private val pregnancyEvents: List<Pregnancy> = pregnancyInput.map(PregnancyInputModel::toPregnancy)

    /**
     * A tracked day is dropped when any pregnancy is active on it, so bleeding during a pregnancy
     * never splits cycles.
     */
    private val filteredMenstruation: List<LocalDate2> =
        menstruationTimestamps
            .toLocalDates()
            .filter { start -> pregnancyEvents.none { it.isActiveOn(start) } }

    // Period days at the start of each pregnancy that are not tracked yet
    private val predictedDays: List<LocalDate2> =
        pregnancyEvents.map { pregnancy ->
            generateSequence(pregnancy.startDate) { it.plusDays(1) }
                .take(config.periodLength.roundToInt())
                .toList()
        }.flatten()
            .filter { it !in filteredMenstruation }

    /**
     * Builds one cycle starting at periodDays.first(), which throws on an empty list. The today
     * argument is the cycle's last day, not necessarily the current date: past cycles pass the day
     * before the next start. A pregnancy active on the first period day turns the whole result
     * into a pregnancy span.
     */
    fun buildCycle(
        periodDays: List<LocalDate2>,
        spottingDays: List<LocalDate2> = emptyList(),
        today: LocalDate2,
        ovulationData: OvulationTestsData,
        dradarioPeriods: List<Pair<LocalDate2, LocalDate2?>>,
        pregnancies: List<Pregnancy>,
        nextCyclePrediction: LocalDate2? = null,
        hasActiveDradario: Boolean = false,
        isCurrentCycle: Boolean = false,
    ): CycleData {
        // Per-call running counts by day type, shared between the pregnancy branch and
        // DayEntryBuilder.
        val dayCounts = LinkedHashMap<Int, Int>()
        // Only the first period day is checked, so a pregnancy starting later in the group is not
        // detected here.
        val pregnancy = pregnancies.find { it.isActiveOn(periodDays.first()) }
        if (pregnancy != null) {
            // The real current date is used here, not the today parameter.
            val currentDay = Clock.System.today()
            val endDate = pregnancy.endDate
            var pregnancyEnd = endDate ?: pregnancy.dueDate
            // An ongoing pregnancy past its due date lasts until today
            if (endDate == null && pregnancyEnd < currentDay) {
                // Example: due date Mar 1, no end date, current date Mar 10: the span runs to Mar
                // 10.
                pregnancyEnd = currentDay
            }
            // Starts at -1 and is incremented before use, so the first day is pregnancy day 0 and
            // week 1, and day 7 begins week 2.
            var pregnancyDay = -1
            val pregnancyStart = pregnancy.startDate
            // Inclusive of pregnancyEnd. Tracked period and spotting days keep types 0 and 1 and
            // override pregnancy.dayType.
            val days = generateSequence(pregnancyStart) { it.plusDays(1) }
                .takeWhile { it <= pregnancyEnd }
                .mapIndexed { index, day ->
                    pregnancyDay++
                    val type = when (day) {
                        in periodDays -> 0
                        in spottingDays -> 1
                        else -> pregnancy.dayType(pregnancyDay)
                    }
                    // each pregnancy day: its day of the pregnancy, its week (1 = the first seven days), its day of the pregnancy
                    CycleDay(day.toEpochMillis(), index + 1, type, dayCounts.count(type), null,
                        PregnancyDayInfo(pregnancyDay + 1, pregnancyDay / 7 + 1, pregnancyDay + 1))
                }
                .toList()
            // Pregnancy spans always report no dradario effect. The ongoing flag is the null end
            // millis.
            return CycleData(
                isCycle = true,
                affectedByDradario = false,
                days = days,
                pregnancy = PregnancyInfo(
                    pregnancy.startDate.toEpochMillis(),
                    endDate?.toEpochMillis(),
                    pregnancyEnd.toEpochMillis(),
                    pregnancy.status
                )
            )
        } else {
            val firstDay = periodDays.first()
            // Inclusive day count. Example: first day Mar 1 and prediction Mar 28 give 27 + 1 =
            // 28. Without a prediction the count runs to the given last day.
            val monthCycle =
                (nextCyclePrediction?.let { firstDay.between(it) }
                    ?: firstDay.between(today)) + 1
            val cyclePrediction = CycleOvulationPrediction(
                cycleMenstruationDays = periodDays,
                cycleFakeMenstruationDays = spottingDays,
                dradarioDatesList = dradarioPeriods,
                cycleDuration = monthCycle,
                ovulationTestsData = ovulationData,
                config = config
            )
            // Days after the predicted end: 6 when the period is more than five days late without dradario
            val lateDayType = if (nextCyclePrediction == null) {
                // Past and predicted cycles pass no prediction, so DayEntryBuilder gets no late
                // type for them.
                null
            } else if (nextCyclePrediction.between(Clock.System.today()) > 5 && !hasActiveDradario) {
                6
            } else {
                7
            }
            // each day's type, its count within it and, from today on in the current cycle, its task where it changes
            val dayEntry = DayEntryBuilder(periodDays, spottingDays, cyclePrediction, nextCyclePrediction, lateDayType, dayCounts, isCurrentCycle, this, Ref.ObjectRef())
            // One entry per day from the first period day through the given last day inclusive,
            // numbered from 1.
            val days = generateSequence(firstDay) { it.plusDays(1) }
                .takeWhile { it <= today }
                .mapIndexed { index, day -> dayEntry(index + 1, day) as CycleDay }
                .toList()
            // Unlike the pregnancy branch, the dradario flag comes from the overlap the prediction
            // found.
            return CycleData(
                isCycle = true,
                affectedByDradario = cyclePrediction.hasDradarioOverlap,
                days = days,
                pregnancy = null
            )
        }
    }

    /**
     * Returns finished past cycles in date order, then the current cycle, then any predicted
     * cycles.
     */
    fun calculateCycles(): List<CycleData> {
        if (filteredMenstruation.isEmpty() && pregnancyEvents.isEmpty()) {
            return emptyList()
        }
        val result = mutableListOf<CycleData>()
        // Pregnancy-start placeholder days are merged in, so a pregnancy opens its own group even
        // without tracked bleeding.
        val menstrualFlow = (predictedDays + filteredMenstruation).sorted()
        val cycles = mutableListOf<CycleData>()
        val periodDays = mutableListOf<LocalDate2>()
        val spottingDays = mutableListOf<LocalDate2>()
        // Null until the first day is seen, so the first day can never count as a pregnancy
        // change.
        var wasPregnant: Boolean? = null
        // Tracks only days added to the period, not spotting, so gaps are measured from the last
        // real period day.
        var lastPeriodDay: LocalDate2? = null
        menstrualFlow.forEachIndexed { index, day ->
            val previousPeriodDay = lastPeriodDay
            // Example: last period day Mar 5 and day Mar 17 are 12 apart, which is more than 10,
            // so a new cycle may start. Mar 8 would only be a gap.
            val startsNewCycle = previousPeriodDay != null && previousPeriodDay.between(day) > 10
            val hasGap = previousPeriodDay != null && previousPeriodDay.between(day) > 1
            // The branches below are checked in order. A pregnancy change wins over a new cycle,
            // and a new cycle wins over a gap.
            val isPregnant = pregnancyEvents.isNotEmpty() && pregnancyEvents.any { it.isActiveOn(day) }
            val pregnancyChanged = wasPregnant != null && wasPregnant != isPregnant
            wasPregnant = isPregnant
            when {
                // Closes the current group the day before this one and opens a new group with it.
                pregnancyChanged -> {
                    cycles.add(
                        buildCycle(periodDays, spottingDays, day.minusDays(1), ovulationData, cyclePairs, pregnancyEvents)
                    )
                    periodDays.clear()
                    spottingDays.clear()
                    periodDays.add(day)
                    lastPeriodDay = day
                }
                startsNewCycle -> {
                    // Example: day Mar 20 followed by Mar 24 (gap 4) becomes spotting, and
                    // lastPeriodDay stays put, so Mar 24 is again measured from the older period
                    // day.
                    val nextDay = menstrualFlow.getOrNull(index + 1)
                    if (nextDay != null) {
                        val gap = day.between(nextDay)
                        // A single bleeding day shortly before the next one does not start a cycle
                        if (gap in 2 until 10) {
                            spottingDays.add(day)
                            return@forEachIndexed
                        }
                    }
                    // The previous cycle ends the day before the new period starts, so its day
                    // count equals its cycle length.
                    cycles.add(
                        buildCycle(periodDays, spottingDays, day.minusDays(1), ovulationData, cyclePairs, pregnancyEvents)
                    )
                    periodDays.clear()
                    spottingDays.clear()
                    periodDays.add(day)
                    lastPeriodDay = day
                }
                hasGap -> {
                    // A run of one or two period days followed by a gap of 2 to 10 days.
                    if (periodDays.size in 1 until 3) {
                        // Once a real cycle exists, the short run stays and this day only counts
                        // as spotting.
                        if (cycles.any { it.isCycle }) {
                            spottingDays.add(day)
                            return@forEachIndexed
                        }
                        // Before any real cycle, the short run becomes a non-cycle entry from its
                        // first day up to the day before this one. Period days get type 0, the
                        // rest type 1, and all counts are 0.
                        val days = generateSequence(periodDays.first()) { it.plusDays(1) }
                            .takeWhile { it < day }
                            .mapIndexed { dayIndex, date ->
                                CycleDay(date.toEpochMillis(), dayIndex + 1, if (date in periodDays) 0 else 1, 0, null, null)
                            }
                            .toList()
                        cycles.add(CycleData(isCycle = false, affectedByDradario = false, days = days, pregnancy = null))
                        periodDays.clear()
                        spottingDays.clear()
                        periodDays.add(day)
                        lastPeriodDay = day
                    } else {
                        // A gap after three or more period days is spotting within the same cycle.
                        spottingDays.add(day)
                    }
                }
                else -> {
                    // Consecutive days extend the period.
                    periodDays.add(day)
                    lastPeriodDay = day
                }
            }
        }
        // Ongoing pregnancies are left out
        val finishedCycles = cycles.filter { it.pregnancy == null || it.pregnancy!!.endMillis != null }
        // The last open group is never added inside the loop; it becomes the current cycle below.
        finishedCycles.toCollection(result)
        // Pregnancy spans are excluded so they do not skew the length prediction.
        val completedCycles = finishedCycles.filter { it.pregnancy == null }
        val pending = pendingEntry
        val predictedLengths = predictLengths(completedCycles, config)

        // Falls back to the day before the first flow day, so with no finished cycles every day
        // counts as new.
        val lastCompletedDay = finishedCycles.lastOrNull()?.lastDay()
        val today = Clock.System.today()
        val currentPeriod = mutableListOf<LocalDate2>()
        val currentSpotting = mutableListOf<LocalDate2>()
        val newDays = menstrualFlow.filter { it > (lastCompletedDay ?: menstrualFlow.first().minusDays(1)) }
        var previousDay: LocalDate2? = null
        // previousDay advances only on period days, so after the first gap every later day is
        // spotting. Example: Mar 1, 2, 3, 6, 7 gives period Mar 1 to 3 and spotting Mar 6 and 7.
        for (day in newDays) {
            val previous = previousDay
            if (previous != null && previous.between(day) > 1) {
                currentSpotting.add(day)
                continue
            }
            currentPeriod.add(day)
            previousDay = day
        }
        var currentCycle: CycleData? = null
        if (currentPeriod.isNotEmpty()) {
            val periodStart = currentPeriod.first()
            // Dradario without bleeding makes today the prediction. With a 28-day cycle and a
            // 7-day period, a dradario start on or after the period predicts start + 20, and
            // an earlier start predicts periodStart + 27. Without dradario, a predicted
            // length of 28 gives periodStart + 27.
            val nextCyclePrediction = if (pending != null && !pending.isActive) {
                today
            } else if (pending != null && pending.startDate >= periodStart) {
                pending.startDate.plusDays(pending.cycleDay - pending.dayOfCycle - 1)
            } else if (pending != null && pending.startDate < periodStart) {
                periodStart.plusDays(pending.cycleDay - 1)
            } else {
                periodStart.plusDays(predictedLengths.roundedCycleLength - 1)
            }
            // The cycle runs to the later of today and the prediction. Example: start Mar 1,
            // prediction Mar 28 and today Mar 10 give days Mar 1 to Mar 28. Passing pending !=
            // null tells buildCycle that dradario blocks the late type.
            currentCycle = buildCycle(
                currentPeriod,
                currentSpotting,
                maxOf(today, nextCyclePrediction),
                ovulationData,
                cyclePairs,
                pregnancyEvents,
                nextCyclePrediction,
                pending != null,
                true
            )
        }
        if (currentCycle != null) {
            result.add(currentCycle)
            // result ends with the current cycle just added, so this checks whether the current
            // cycle is a pregnancy span.
            val lastIsPregnancy = result.lastOrNull()?.pregnancy != null
            // Type 6 is the late type set in buildCycle.
            val isLate = currentCycle.days.last().phase == 6
            if (config.periodPredictionEnabled && !isLate && !lastIsPregnancy &&
                (pending == null || pending.isActive) && goal != TrackingGoal.TRACK_PREGNANCY
            ) {
                // Example: the current cycle ends Mar 28 with lengths 28 and 5. The first
                // predicted period is Mar 29 to Apr 2, that cycle ends Apr 25, and the next starts
                // Apr 26.
                generateSequence(currentCycle.lastDay().plusDays(1)) { it.plusDays(predictedLengths.roundedCycleLength) }
                    .take(12)
                    .map { start ->
                        buildCycle(
                            generateSequence(start) { it.plusDays(1) }
                                .take(predictedLengths.roundedPeriodLength)
                                .toList(),
                            today = start.plusDays(predictedLengths.roundedCycleLength - 1),
                            ovulationData = ovulationData,
                            dradarioPeriods = cyclePairs,
                            pregnancies = pregnancyEvents,
                        )
                    }
                    .toList()
                    .toCollection(result)
            }
        }
        return result
    }

    // Lengths of the active dradario, of past cycles or of the config; the listener hears of changes
    private fun predictLengths(completedCycles: List<CycleData>, config: CycleConfig): CyclePredictedLengths {
        // An open dradario entry takes priority over both history and config.
        val pending = pendingEntry
        // Fewer than three normal cycles returns config directly, without notifying the listener.
        val lengths = if (pending == null) {
            lengthsFromHistory(completedCycles)
                ?: return CyclePredictedLengths(config.cycleLength, config.periodLength)
        } else {
            CyclePredictedLengths(pending.cycleDay.toFloat(), pending.dayOfCycle.toFloat())
        }
        // Float comparison against config. A listener is not called when either rounded length is
        // zero.
        if ((lengths.cycleLength != config.cycleLength || lengths.periodLength != config.periodLength) &&
            lengths.roundedCycleLength != 0 && lengths.roundedPeriodLength != 0
        ) {
            configListener?.invoke(lengths.cycleLength, lengths.periodLength)
        }
        return lengths
    }

    // Weighted cycle length of the last cycles and the average period length; null with fewer than three cycles
    private fun lengthsFromHistory(existingCycles: List<CycleData>): CyclePredictedLengths? {
        // Only past cycles of 21 to 35 days count, and a cycle's day count equals its length.
        val normalCycles = existingCycles.filter { it.days.size in NORMAL_CYCLE_LENGTH_RANGE }
        if (normalCycles.size < 3) {
            return null
        }
        // takeLast keeps date order, so index 0 is the oldest of the last five.
        val recent = normalCycles.takeLast(5)
        // Example with three 28-day cycles: 3.024 + 4.788 + 2.884 + 17.23 = 27.926.
        val cycleLength = when (recent.size) {
            3 -> {
                val first = recent[0].days.size * 0.108f
                val second = recent[1].days.size * 0.171f + first
                recent[2].days.size * 0.103f + second + 17.23f
            }
            4 -> {
                val first = recent[0].days.size * 0.08f
                val second = recent[1].days.size * 0.151f + first
                val third = recent[2].days.size * 0.162f + second
                val fourth = recent[3].days.size * 0.089f + third
                fourth + 14.43f
            }
            else -> {
                val first = recent[0].days.size * 0.08f
                val second = recent[1].days.size * 0.12f + first
                val third = recent[2].days.size * 0.146f + second
                val fourth = recent[3].days.size * 0.155f + third
                val fifth = recent[4].days.size * 0.067f + fourth
                fifth + 12.03f
            }
        }
        // Average number of type 0 days over up to the last twelve normal cycles.
        val periodLength = normalCycles.takeLast(12)
            .map { cycle -> cycle.days.count { it.phase == 0 } }
            .average()
        return CyclePredictedLengths(cycleLength, periodLength.toFloat())
    }

    // Running count of the days of each type, so the third day of a type gets 3
    private fun MutableMap<Int, Int>.count(type: Int): Int = ((this[type] ?: 0) + 1).also { this[type] = it }

    /**
     * Holds the range used by lengthsFromHistory.
     */
    private companion object {
        // Cycle lengths in days that count as normal for the length prediction
        val NORMAL_CYCLE_LENGTH_RANGE = 21..35
    }
}
