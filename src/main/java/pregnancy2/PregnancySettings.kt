/*
 * Bundles recorded pregnancies, the current state, an allowed due-date window and the last end
 * date.
 */
package pregnancy2

import java.time.LocalDate

data class PregnancySettings(
    val pregnancies: List<OvulationRecord>,
    val activePregnancy: PregnancyState,
    val minDueDate: LocalDate,
    val maxDueDate: LocalDate,
    val lastPregnancyEndDate: LocalDate?
)
