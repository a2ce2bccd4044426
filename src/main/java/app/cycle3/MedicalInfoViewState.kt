/*
 * Input for the medical info card: two lengths, the range status of each, and whether dradario
 * affects the cycle.
 */
package app.cycle3

/**
 * The view state for [MedicalInfoComponents.renderMedicalInfo].
 */
data class MedicalInfoViewState(
    val cycleLength: Int,
    val cycleMedicalRangeStatus: MedicalRangeStatus,
    val periodLength: Int,
    val periodMedicalRangeStatus: MedicalRangeStatus,
    val cycleAffectedByDradario: Boolean
) {
    companion object {
        /**
         * Zero lengths with Normal statuses and no dradario. Rendered as it is, both indicators
         * would show the in-range state.
         */
        val DEFAULT = MedicalInfoViewState(
            cycleLength = 0,
            cycleMedicalRangeStatus = MedicalRangeStatus.Normal,
            periodLength = 0,
            periodMedicalRangeStatus = MedicalRangeStatus.Normal,
            cycleAffectedByDradario = false
        )
    }
}
