package app.cycle3

/**
 * What the medical info card shows for a cycle: [FullOvulationState] with a fertility window and
 * ovulation date, [SingleOvulationState] with the period or delay only, or [Empty] (nothing yet).
 */
sealed class OvulationState {
    data object Empty : OvulationState()
}
