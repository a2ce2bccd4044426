/*
 * Serializable user record; @SerialName maps most properties to snake_case keys, while id, email,
 * name, units and source keep their Kotlin names.
 */
package network.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Under default settings, every property without a default must be present when decoding, nullable
 * ones included. Only has_been_pregnant may be omitted, and it then becomes null. Cycle and period
 * defaults are Int but the predicted lengths are Float, and the three consent keys drop the Agreed
 * suffix of their property names.
 */
@Serializable
data class UserApiModel(
    val id: Int,
    val email: String?,
    val name: String?,
    @SerialName("registration_status") val registrationStatus: String?,
    @SerialName("is_paid") val isPaid: Boolean?,
    @SerialName("main_user_goal") val mainUserGoal: String,
    @SerialName("dradario_type") val dradarioType: String?,
    @SerialName("default_cycle_length") val defaultCycleLength: Int,
    @SerialName("default_period_length") val defaultPeriodLength: Int,
    @SerialName("default_luteal_length") val defaultLutealLength: Int?,
    @SerialName("default_cycle_regularity") val defaultCycleRegularity: String?,
    @SerialName("predicted_cycle_length") val predictedCycleLength: Float,
    @SerialName("predicted_period_length") val predictedPeriodLength: Float,
    @SerialName("predicted_cycle_regularity") val predictedCycleRegularity: String?,
    @SerialName("has_been_pregnant") val hasBeenPregnant: Boolean? = null,
    @SerialName("is_fertility_prediction_enabled") val isFertilityPredictionEnabled: Boolean,
    @SerialName("is_period_prediction_enabled") val isPeriodPredictionEnabled: Boolean,
    @SerialName("show_cycle_days") val showCycleDays: Boolean,
    val units: String,
    @SerialName("week_starts_on") val weekStartsOn: String,
    @SerialName("year_of_birth") val yearOfBirth: Int,
    @SerialName("funnel_topic") val funnelTopic: String?,
    val source: String?,
    @SerialName("created_at") val createdAt: String,
    @SerialName("app_improvement_consent") val appImprovementConsentAgreed: Boolean,
    @SerialName("ads_tracking_consent") val adsTrackingConsentAgreed: Boolean,
    @SerialName("ai_chatbot_consent") val aiChatbotConsentAgreed: Boolean,
)
