/*
 * A HomeAction asking to open the symptoms screen for a date, with an optional anchorId.
 */
package app.home

import java.time.LocalDate

data class OpenSymptomsScreen(
    val date: LocalDate,
    val anchorId: Int?
) : HomeAction
