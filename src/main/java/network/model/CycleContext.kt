/*
 * Serializable holder of cycle phase and day, user goal and content flags; only locale may be
 * null.
 */
package network.model

import kotlinx.serialization.Serializable

@Serializable
class CycleContext(
    val cyclePhase: String,
    val cycleDay: Int,
    val userGoal: String,
    val excludeAdultContent : Boolean,
    val isPremium: Boolean,
    val locale: String?,
    )
