/*
 * Holds the symptom id logged for a date, which the popup reads to place its checkmark.
 */
package app.ui.contraceptionpopup

import java.time.LocalDate

data class DradarioPopupViewState(
  val loggedSymptomId: Int?,
  val date: LocalDate,
) {
  companion object {
    val DEFAULT = DradarioPopupViewState(null, LocalDate.now())
  }
}
