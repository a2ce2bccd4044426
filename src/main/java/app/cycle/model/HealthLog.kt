package app.cycle.model

/**
 * Each category has its own added/deleted Diff, so each can change independently of the others.
 */
data class HealthLog(
    val symptoms: Diff,
    val menstruation: Diff,
    val trackers: Diff,
)
