package app.phase

/**
 * The period-or-delay part of a cycle's medical info: [app.cycle3.Period2] (a period between two
 * dates) or [app.cycle3.Delay] (a late period).
 */
abstract class Phase
