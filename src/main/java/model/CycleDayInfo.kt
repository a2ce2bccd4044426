package model

import java.time.LocalDate

/** Where a pregnancy stands on a day: its week and day in the week, trimester, start and due date, and the week's fruit image. */
data class CycleDayInfo(
    val week: Int,
    val day: Int,
    val cycleNumber: Int,
    val startDate: LocalDate,
    val endDate: LocalDate,
    val urlFruit: String,
)
