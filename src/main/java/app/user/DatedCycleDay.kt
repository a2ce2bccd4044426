package app.user

import java.time.LocalDate

/** A symptom's log of a date, as its toggle and delete name it (the symptom's id is [dayNumber]). */
data class DatedCycleDay(val dayNumber: Int, val date: LocalDate)
