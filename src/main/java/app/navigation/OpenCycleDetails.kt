/*
 * Navigation event that opens the details of the cycle starting on startDate.
 */
package app.navigation

import java.time.LocalDate

data class OpenCycleDetails(
    val startDate: LocalDate,
) : NavigationEvent
