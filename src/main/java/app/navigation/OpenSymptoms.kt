package app.navigation

import java.time.LocalDate

/**
 * anchorSymptomId may be null; date and source must always be given.
 */
data class OpenSymptoms(
    val date: LocalDate,
    val source: String,
    val anchorSymptomId: Int?,
) : NavigationEvent
