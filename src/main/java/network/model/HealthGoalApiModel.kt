/*
 * Serializable shape of a user's health goal, cycle phase, symptoms and active flag.
 */
package network.model

import kotlinx.serialization.Serializable

@Serializable
internal class HealthGoalApiModel(
    val userGoal: String,
    val cyclePhase: String,
    val symptoms: Set<Int>,
    val isActive: Boolean,
)
