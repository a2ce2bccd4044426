/*
 * Serializable data class holding a nullable cycle start, a nullable CyclePhase value and a list
 * of Long dates.
 */
package app.datastore.cache

import app.cycle.model.CycleDayType as CyclePhase
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class SymptomsDialogShowEventsCache(
    @SerialName("cycle_start") val cycleStart: Long?,
    val phase: CyclePhase?,
    val dates: List<Long>
)
