package app.dayinfo

/**
 * A day as the day texts look it up: its cycle phase (CycleDayType id) and its count within that
 * phase, and the user's goal; a pregnancy day carries its pregnancy week and no goal.
 */
data class DayInfo(val phaseId: Int, val dayInPhase: Int, val goalKey: String?)
