package app.pregnancy3

import java.time.LocalDate

/**
 * Holds the pregnancy details mapped from the use case result.
 */
data class ViewState(
  val dueDate: LocalDate,
  val currentWeek: Int,
  val currentDay: Int,
  val imageUrl: String,
)
