/*
 * Holds one user's profile, cycle settings, predictions and consent choices in one flat data
 * class, so equality and copy cover every field.
 */
package app.data.model

/**
 * Default cycle and period lengths are Int while the predicted lengths are Float, and createdAt is
 * a String rather than a date type; isSynced and isConsentSynced are separate flags.
 */
public data class UserEntity(
    val id: Int,

    val email: String?,

    val name: String?,

    val registrationStatus: String,

    val isPaid: Boolean,

    val mainUserGoal: String,

    val dradarioType: String?,

    val defaultCycleLength: Int,

    val defaultPeriodLength: Int,

    val defaultLutealLength: Int?,

    val defaultCycleRegularity: String?,

    val predictedCycleLength: Float,

    val predictedPeriodLength: Float,

    val predictedCycleRegularity: String?,

    val hasBeenPregnant: Boolean?,

    val isFertilityPredictionEnabled: Boolean,

    val isPeriodPredictionEnabled: Boolean,

    val showCycleDays: Boolean,

    val units: String,

    val weekStartsOn: String,

    val yearOfBirth: Int,

    val funnelTopic: String?,

    val source: String?,

    val isSynced: Boolean,

    val createdAt: String,

    val appImprovementConsentAgreed: Boolean,

    val adsTrackingConsentAgreed: Boolean,

    val aiChatConsentAgreed: Boolean,

    val isConsentSynced: Boolean
)
