/*
 * One menstruation day with its change status and whether it is synced.
 */
package app.cycle.model

import java.time.LocalDate

data class Menstruation(
    val date: LocalDate,
    val status: ChangeType,
    val isSynced: Boolean
)
