package app.cycles

/**
 * Build switches that the onboarding reads: a local-only Track Cycle flow (no backend flow, no
 * permission or payment screens) and a prefilled year of birth. Both are off in this build.
 */
object CycleFlags {
    var isLocalOnlyTcFlowEnabled = false
    var defaultYearEnabled = false
}
