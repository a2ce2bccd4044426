/*
 * Sheet event that opens symptoms for a date; the anchor id may be null.
 */
package app.mainscreen

import java.time.LocalDate

data class OpenSymptomsScreen(
    val date: LocalDate,
    val anchorId: Int? = null,
    val fromFuturePopup: Boolean
) : SheetEvent
