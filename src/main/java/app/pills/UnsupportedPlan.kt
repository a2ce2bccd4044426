/*
 * Keeps a plan's dates, type and raw config text without interpreting the config.
 */
package app.pills

import app.model2.DradarioType
import kotlinx.parcelize.Parcelize
import java.time.LocalDate
import java.time.LocalDateTime

@Parcelize
data class Unsupported(
        override val startDate: LocalDate,
        override val endDate: LocalDate?,
        override val createdAt: LocalDateTime,
        override val updatedAt: LocalDateTime,
        override val dradarioType: DradarioType,
        val config: String
) : Dradario() {
    override val cycleLength: Int
        get() = when (dradarioType) {
            // Pill, ring and patch plans count as 28-day cycles; any other type reports 0.
            DradarioType.Pill, DradarioType.VaginalRing, DradarioType.Patch -> 28
            else -> 0
        }
}
