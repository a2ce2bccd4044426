package app.calendar.filters

import app.cycle2.CycleDay
import app.cycle2.CycleOvulationPrediction
import app.daycontent.createCycleDayInfo
import kotlinx.datetime.Clock
import kotlinx.datetime.LocalDate as LocalDate2
import app.helpers.today
import app.helpers.toEpochMillis
import java.util.LinkedHashMap
import kotlin.jvm.internal.Ref

/**
 * Maps an index and a date to a CycleDay. The count map and the last text holder are shared and
 * changed by every call, so results depend on call order.
 */
internal class DayEntryBuilder(private val markedDays: List<LocalDate2>, private val predictedDays: List<LocalDate2>, private val cycleInfo: CycleOvulationPrediction, private val lastDate: LocalDate2?, private val defaultType: Int?, private val dayCounts: LinkedHashMap<Int, Int>, private val showFuture: Boolean, private val settings: CycleCalculator, private val lastTextHolder: Ref.ObjectRef<String?>) : (Any?, Any?) -> Any? {

    override operator fun invoke(t: Any?, obj: Any?): Any? {
        val index = (t as Number).toInt()
        val date: LocalDate2

        date = obj as LocalDate2

        val ovulationDate = cycleInfo.predictedOvulationDay

        val type: Int
        // Precedence: marked, then predicted, then the ovulation day itself, then the two ranges
        // around it. For example, with ovulation on day 14, fertileStart on day 9 and fertileEnd
        // on day 16, days 9 to 13 get 2 and days 15 to 16 get 3.
        when(date){
            in markedDays ->{
                type  = 0
            }
            in predictedDays ->{
                type = 8
            }
            ovulationDate ->{
                type = 4
            }
            else -> {
                val fertileWindowStart = cycleInfo.fertileStart
                if (fertileWindowStart != null && ovulationDate != null && date <= ovulationDate && date >= fertileWindowStart) {
                    type = 2
                }else {
                    val fertileWindowEnd = cycleInfo.fertileEnd
                    if (ovulationDate != null && fertileWindowEnd != null && date <= fertileWindowEnd && date >= ovulationDate) {
                        type = 3
                    }else {
                        // Days after lastDate take defaultType, or 6 when it is null. Remaining
                        // days before fertileStart, or all of them when fertileStart is null, get 1,
                        // and the rest get 5.
                        type = if (lastDate != null && date > lastDate) {
                            defaultType ?: 6
                        } else if (fertileWindowStart == null || date < fertileWindowStart) {
                            1
                        } else {
                            5
                        }
                    }
                }
            }
        }

        val previousCount = dayCounts[type]
        // Running count per type, so the third day seen with type 1 gets count 3.
        val dayCount = if (previousCount != null) previousCount + 1 else 1

        dayCounts.put(type, dayCount)

        // The detail text is only shown for upcoming days and only when it changes
        val cellDetailType: String? = if (date >= Clock.System.today() && showFuture) {
            // When a day repeats the previous detail type it gets null. A null result from the
            // lookup leaves the held text unchanged.
            createCycleDayInfo(type, dayCount, settings.goal.value)?.taskType?.let {
                if ((lastTextHolder.element != it)) {
                    lastTextHolder.element = it
                    it
                } else {
                    null
                }
            }
        } else null

        return CycleDay(
            date.toEpochMillis(),
            index,
            type,
            dayCount,
            cellDetailType,
            null
        )
    }
}
