package network.model

import kotlinx.serialization.Serializable

@Serializable
data class UserApiModel(
    val id: Int,
    val email: String?,
    val name: String?,
    val registrationStatus: String?,
    val isPaid: Boolean?,
    val mainUserGoal: String,
    val dradarioType: String?,
    val defaultCycleLength: Int,
    val defaultPeriodLength: Int,
    val defaultLutealLength: Int?,
    val defaultCycleRegularity: String?,
    val predictedCycleLength: Float,
    val predictedPeriodLength: Float,
    val predictedCycleRegularity: String?,
    val hasBeenPregnant: Boolean? = null,
    val isFertilityPredictionEnabled: Boolean,
    val isPeriodPredictionEnabled: Boolean,
    val showCycleDays: Boolean,
    val units: String,
    val weekStartsOn: String,
    val yearOfBirth: Int,
    val funnelTopic: String?,
    val source: String?,
    val createdAt: String,
    val appImprovementConsentAgreed: Boolean,
    val adsTrackingConsentAgreed: Boolean,
    val aiChatbotConsentAgreed: Boolean,
)
