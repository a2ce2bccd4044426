package app.daycontent

import app.cycle.model.CycleDayType
import app.dayinfo.DayInfo

fun createCycleDayInfo(phaseId: Int, dayInPhase: Int, goalKey: String) = DayInfo(phaseId, dayInPhase, goalKey)

fun createPregnancyDayInfo(dayInPregnancy: Int, isFirstDay: Boolean) =
    DayInfo(CycleDayType.Pregnancy.id, dayInPregnancy, null)
