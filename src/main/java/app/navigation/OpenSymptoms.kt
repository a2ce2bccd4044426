/*
 * Navigation event that opens symptoms for a date, optionally anchored to one symptom id.
 */
package app.navigation

import java.time.LocalDate

data class OpenSymptoms(
    val anchorSymptomId: Int?,
    val source: String,
    val date: LocalDate,
) : NavigationEvent
