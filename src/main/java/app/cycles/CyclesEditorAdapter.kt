/*
 * Holds recorded menstruation dates, predicted cycle and period lengths and pregnancy records, and
 * builds calendar items from them. The init block feeds these inputs into a CycleSummary, with
 * dates turned into UTC-midnight millis and pregnancies mapped to calendar entries. itemsForDate
 * then toggles a tapped date in that summary's dayStates map and rebuilds the cycle days, so each
 * call sees the edits of earlier calls. Both item builders combine the cycle days converted by
 * toCycleItem with every pregnancy record's days. The class is Parcelable; it writes only its
 * constructor inputs and recreates the summary when it is read back.
 */
package app.cycles

import android.os.Parcel
import android.os.Parcelable
import app.calendar.filters.CycleSummary
import app.calendar.filters.DateEventFilter
import app.cycle.model.CycleDay
import app.cycle.model.CycleDayType
import app.cycle4.toInputModel as toCalendarEntry
import app.errors.DateBlockedException
import app.errors.DateRangeException
import pregnancy2.OvulationRecord
import java.time.LocalDate
import java.time.temporal.ChronoUnit.DAYS as DateDiff

data class CyclesEditorAdapter(
    val menstruationDays: List<LocalDate>,
    val predictedCycleLength: Float,
    val predictedMenstruationLength: Float,
    val pregnancyList: List<OvulationRecord>,
) : Parcelable {

    /**
     * This is not a primary constructor property, so equals, hashCode and copy ignore it; copy
     * builds a fresh summary from the inputs and drops any edits made by itemsForDate.
     */
    val cycleCalculator: CycleSummary

    init {
        cycleCalculator = CycleSummary(
            predictedCycleLength,
            predictedMenstruationLength,
            menstruationDays.map { DateTimeUtils.toEpochMillis(it) },
            pregnancyList.map { it.toCalendarEntry() },
        )
    }

    /**
     * Used when there are no pregnancy records; it passes an empty list.
     */
    constructor(
        menstruationDays: List<LocalDate>,
        predictedCycleLength: Float,
        predictedMenstruationLength: Float,
    ) : this(menstruationDays, predictedCycleLength, predictedMenstruationLength, listOf())

    /**
     * Cycle days come first, then every day of every pregnancy record; itemsForDate returns the
     * same two groups in the opposite order.
     */
    fun buildItems(): List<Any> {
        val pregnancyItems = pregnancyList.flatMap { it.days }
        val cycleItems = cycleCalculator.cycles().map { toCycleItem(it) }
        return cycleItems + pregnancyItems
    }

    @Throws(DateRangeException::class)
    fun itemsForDate(date: LocalDate): List<Any> {
        val millis = DateTimeUtils.toEpochMillis(date)

        with(cycleCalculator) {
            // The date goes to UTC-midnight millis and back through the summary's
            // epochMillisToDate, so day matches the keys that dayStates uses.
            val day = millis.epochMillisToDate()
            // A date already present is removed together with each date reached from it by
            // repeatedly applying DATE_PASS_8, stopping at the first date that is absent.
            if (dayStates.containsKey(day)) {
                // Unmark the whole range the day belongs to
                generateSequence(day) { DateEventFilter.DATE_PASS_8(it) as LocalDate }
                    .takeWhile { dayStates.containsKey(it) }
                    .toList().forEach { dayStates.remove(it) }
            } else {
                // These are dates whose state is 0; every date this method adds gets state 0, so
                // added dates count here as well.
                val rangeStarts = dayStates
                    .filterValues { it == 0 }
                    .keys
                    .sorted()

                val today = LocalDate.now()

                val prevRangeStart = rangeStarts
                    .filter { it < day }
                    .maxOrNull()

                // Only a candidate on or before today counts as a following neighbour.
                val nextRangeStart = rangeStarts
                    .filter { it > day && it <= today }
                    .minOrNull()

                // A previous candidate within 10 days, or a following one closer than
                // howLongAgoMenstruationShouldBeOverAndBegin plus 10 days, makes the date near.
                // With that value at 5, a candidate 14 days ahead is near and one 15 days ahead is
                // not.
                val nearPrevious = prevRangeStart != null && DateDiff.between(prevRangeStart, day) <= 10
                val nearNext = nextRangeStart != null && DateDiff.between(day, nextRangeStart) < howLongAgoMenstruationShouldBeOverAndBegin + 10
                val completedMenstruationIntersectsWithExistingWithinSpace = nearPrevious || nearNext

                // This check runs before any change, so a date inside any stendaMenstruationDays
                // element throws DateBlockedException with dayStates untouched.
                stendaMenstruationDays.forEach {
                    if (it.contains(day)) {
                        throw DateBlockedException()
                    }
                }

                // A day close to an existing range extends it, otherwise a new range is started
                val affectedFragments = if (rangeStarts.isNotEmpty() && completedMenstruationIntersectsWithExistingWithinSpace) {
                    // Extends backwards only when nothing near follows and the previous candidate
                    // is at most 2 days back; it marks the dates from that candidate up to date.
                    if (!nearNext && prevRangeStart != null && DateDiff.between(prevRangeStart, day) <= 2) {
                        generateSequence(prevRangeStart) { DateEventFilter.DATE_PASS_6(it) as LocalDate }
                            .takeWhile { it <= day }
                            .toList()
                    } else if (!nearPrevious && nextRangeStart != null && DateDiff.between(day, nextRangeStart) <= 2) {
                        // Extends forwards only when nothing near precedes and the following
                        // candidate is at most 2 days ahead.
                        generateSequence(day) { DateEventFilter.DATE_PASS_7(it) as LocalDate }
                            .takeWhile { it <= nextRangeStart }
                            .toList()
                    } else {
                        // Reached when date is near on both sides, or near on one side only at 3
                        // days or more. For example, a previous candidate 5 days back with nothing
                        // ahead throws here.
                        throw DateRangeException(DateTimeUtils.toEpochMillis(day))
                    }
                } else {
                    // With no candidate nearby, starts a run of
                    // howLongAgoMenstruationShouldBeOverAndBegin dates from date, stepping with
                    // DATE_PASS_5.
                    generateSequence(day) { DateEventFilter.DATE_PASS_5(it) as LocalDate }
                        .take(howLongAgoMenstruationShouldBeOverAndBegin)
                        .toList()
                }

                dayStates.putAll(affectedFragments.map { it to 0 })
            }
        }


        // Rebuilt from the changed summary, so the result reflects this call's edit.
        val genItems = cycleCalculator.cycles().map { toCycleItem(it) }

        val pregnancyItem = pregnancyList.flatMap {
            it.days
        }

        return pregnancyItem + genItems
    }

    // The calendar's day for a calculated one (phase code to day type)
    private fun toCycleItem(day: app.cycle2.CycleDay) =
        CycleDay(day.date.epochMillisToDate(), day.cycleIndex, CycleDayType.values().first { it.id == day.phase }, day.dayInPhase, null, day.pregnancyDayInfo)

    override fun describeContents(): Int {
        return 0
    }

    /**
     * The write order must match createFromParcel: date count, each date as Serializable, both
     * floats, pregnancy count, then each record.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(menstruationDays.size)
        for (day in menstruationDays) {
            dest.writeSerializable(day)
        }
        dest.writeFloat(predictedCycleLength)
        dest.writeFloat(predictedMenstruationLength)
        dest.writeInt(pregnancyList.size)
        for (pregnancy in pregnancyList) {
            pregnancy.writeToParcel(dest, flags)
        }
    }

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<CyclesEditorAdapter> = object : Parcelable.Creator<CyclesEditorAdapter> {
            override fun createFromParcel(parcel: Parcel): CyclesEditorAdapter {
                // Reads fields in the write order; init then rebuilds cycleCalculator, so
                // dayStates edits made by itemsForDate are not restored.
                return CyclesEditorAdapter(
                    menstruationDays = (buildList {
                        repeat(parcel.readInt()) {
                            add(parcel.readSerializable() as LocalDate)
                        }
                    }),
                    predictedCycleLength = parcel.readFloat(),
                    predictedMenstruationLength = parcel.readFloat(),
                    pregnancyList = (buildList {
                        repeat(parcel.readInt()) {
                            add(OvulationRecord.CREATOR.createFromParcel(parcel))
                        }
                    })
                )
            }

            override fun newArray(size: Int): Array<CyclesEditorAdapter?> {
                return arrayOfNulls(size)
            }
        }
    }
}
