/*
 * Carries the display values for the cycle info widget, with lengths kept as ready-made strings.
 */
package app.cycle3

data class CyclesInfoWidgetViewState(
    val cycleLength: String,
    val isNormalCycle: Boolean,
    val periodLength: String,
    val isNormalPeriod: Boolean,
    val cycleVariation: String?,
    val isCycleVariationRegular: Boolean,
    val isNoneCycleVariation: Boolean,
    val emptyState: Boolean
) {
    /**
     * DEFAULT fills every field and sets emptyState to true. Its cycleVariation is non-null even
     * though the type allows null.
     */
    companion object {
        val DEFAULT = CyclesInfoWidgetViewState(
            cycleLength = "30",
            isNormalCycle = true,
            periodLength = "5",
            isNormalPeriod = true,
            cycleVariation = "30-39",
            isCycleVariationRegular = false,
            isNoneCycleVariation = false,
            emptyState = true
        )
    }
}
