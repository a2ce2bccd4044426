/*
 * Builds the widget info for a single date. It finds the cycle and cycle day covering that date,
 * the cycle covering today, the pill calendar entry and the active dradario. From these it works
 * out three results on their own: a style from pill data, data presence and where the date sits
 * relative to today's cycle; a button kind from the day's phase; and a calendar action from data
 * presence, the date and the fertility setting. All three go into the returned CycleDayWidgetInfo
 * along with the cycle day and the fertility flag.
 */
package app.user

import app.calendar5.BeforeOvulation
import app.calendar5.BeforePeriod
import app.calendar5.CalendarAction
import app.calendar5.CalendarDayInfo
import app.calendar5.CycleDayWidgetInfo
import app.calendar5.Delay
import app.calendar5.EmptyWidgetStyle
import app.calendar5.FutureCycleTitle
import app.calendar5.NoDataStyle
import app.calendar5.NoPredictionStyle
import app.calendar5.OvulationStyle
import app.calendar5.PastCycleTitle
import app.calendar5.PeriodStyle
import app.calendar5.PregnancyChanceMapper
import app.calendar5.WidgetElement
import app.calendar5.WidgetStyle
import app.cycle.model.CycleDayType
import app.cycle4.DradarioSyncRepository
import app.pills.PillDay
import java.time.LocalDate
import java.time.temporal.ChronoUnit
import kotlin.math.ceil
import kotlinx.coroutines.flow.first
import state.ValueProcessor

class CycleStatusUseCase(
    private val dradarioRepository: DradarioSyncRepository,
) : ValueProcessor<app.user.DayCycleParams,CycleDayWidgetInfo>() {
    override suspend fun execute(params: app.user.DayCycleParams): app.calendar5.CycleDayWidgetInfo {
        val currentDay: LocalDate = params.date
        val today = LocalDate.now()
        // A snapshot of the first dradarioFlow value; later changes are not followed within this
        // call.
        val pillCalendar = dradarioRepository.dradarioFlow.first()

        val cycles = params.cycles
        val currentCycle = cycles.find { it.containsDate(currentDay) }
        // todayCycle is keyed to the real current date, so the later branches compare the
        // requested date against the cycle running today.
        val todayCycle = cycles.find { it.containsDate(LocalDate.now()) }
        val currentDayData = currentCycle?.cycleDays?.find { it.date == currentDay }
        // Only a PillDay entry counts; any other day info type, or none, leaves pillDay null.
        val pillDay = pillCalendar.dayInfoFor(currentDay) as? PillDay

        val dradario = dradarioRepository.getActiveDradario()
        val hasDradario = dradario != null
        // This gives the first date at or after today that lies a whole number of cycleLength
        // intervals after startDate. For example, a length of 28 and a start 30 days ago gives
        // ceil(30/28)=2, so startDate plus 56 days. A start today, or one in the future, gives
        // startDate itself.
        val dradarioDate = dradario?.let {
            val interval = it.cycleLength
            val diff = ChronoUnit.DAYS.between(it.startDate, today)
            it.startDate.plusDays(interval * ceil(diff.toFloat() / interval).toLong())
        }

        // Order matters: a pill day wins whenever there is any cycle or active dradario.
        // Without either, or with no cycle covering today, NoDataStyle is used, flagged true only
        // when there is no dradario.
        val cycleDayInfo: WidgetStyle = if (pillDay != null && (cycles.isNotEmpty() || hasDradario)) {
            CalendarDayInfo(pillDay, currentDay == today, dradarioDate)
        } else if (cycles.isEmpty() || todayCycle == null) {
            NoDataStyle(!hasDradario)
        } else if (currentDay > LocalDate.now() && currentCycle == null) {
            // A future date outside every cycle gets NoPredictionStyle; this is checked before the
            // empty style below.
            NoPredictionStyle.instance
        } else if (currentCycle == null || currentDayData == null) {
            // This is reached for today or past dates outside every cycle, or for a cycle that has
            // no entry for the date.
            EmptyWidgetStyle.instance
        } else {
            val phase = currentDayData.phase
            // A cycle ending before today's cycle starts gets a past title, and one starting after
            // it ends gets a future title. Only dates inside today's cycle reach the period,
            // ovulation and countdown styles.
            if (currentCycle.endDate < todayCycle.startDate) {
                PastCycleTitle(phase, PregnancyChanceMapper.toChance(phase))
            } else if (currentCycle.startDate > todayCycle.endDate) {
                FutureCycleTitle(phase, PregnancyChanceMapper.toChance(phase))
            } else if (phase == CycleDayType.Menstruation || phase == CycleDayType.FakeMenstruation) {
                PeriodStyle.instance
            } else if (phase == CycleDayType.Ovulation) {
                OvulationStyle.instance
            } else {
                val delayDay = todayCycle.delayDay
                val gestationPhase = currentDayData.date
                if (phase == CycleDayType.Delay && delayDay != null) {
                    // case: Delay
                    val day = (ChronoUnit.DAYS.between(delayDay.date, gestationPhase).toInt() + 1)
                    Delay(day)
                } else {
                    val ovulation = todayCycle.ovulationDay
                    if (ovulation != null && gestationPhase < ovulation.date) {
                        // case: current phase is before predicted ovulation
                        val daysToOvulation = ChronoUnit.DAYS.between(gestationPhase, ovulation.date).toInt()
                        BeforeOvulation(
                            daysUntilOvulation = daysToOvulation,
                            phase = phase,
                            pregnancyChance = PregnancyChanceMapper.toChance(phase),
                        )
                    } else {
                        // case: current phase is before predicted period
                        val lastCycleEnd = todayCycle.endDate
                        // Counts up to the day after today's cycle ends, so the cycle's last day
                        // gives 1 and the day before it gives 2.
                        BeforePeriod(
                            daysUntilPeriod = ChronoUnit.DAYS.between(
                                gestationPhase,
                                lastCycleEnd.plusDays(1),
                            ).toInt(),
                            pregnancyChance = PregnancyChanceMapper.toChance(phase),
                        )
                    }
                }
            }
        }

        // Period and ovulation days show text. Other days show a button when dradario is
        // active, even with no cycle data, and nothing when no cycle covers today.
        val buttonType = when (currentDayData?.phase) {
            CycleDayType.Menstruation, CycleDayType.FakeMenstruation, CycleDayType.Ovulation -> WidgetElement.Text
            else -> if (hasDradario) {
                WidgetElement.Button
            } else if (cycles.isEmpty() || todayCycle == null) {
                WidgetElement.Invisible
            } else {
                WidgetElement.Button
            }
        }

        // A null user counts as fertility prediction disabled.
        val fertilityEnabled = params.user?.isFertilityPredictionEnabled ?: false

        // Without a cycle covering today, the action is always LogFirstPeriod whatever the date;
        // future dates with data always lead to EditPeriods.
        val type = if (cycles.isEmpty() || todayCycle == null) {
            CalendarAction.LogFirstPeriod
        } else if (currentDay > LocalDate.now()) {
            CalendarAction.EditPeriods
        } else {
            when (currentDayData?.phase) {
                // Delay and ovulation days edit periods. Other phases, including a date with no
                // cycle day, log a period only when fertility prediction is enabled.
                CycleDayType.Delay, CycleDayType.Ovulation -> CalendarAction.EditPeriods
                else -> if (fertilityEnabled) CalendarAction.LogPeriod else CalendarAction.EditPeriods
            }
        }

        return CycleDayWidgetInfo(currentDayData, cycleDayInfo, buttonType, type, isFertilityPredictionEnabled = fertilityEnabled)
    }
}
