package app.cycle

import java.time.LocalDate

/** A day and the symptom ids to act on for it. */
data class DaySymptoms(val date: LocalDate, val symptomIds: List<Int>)
