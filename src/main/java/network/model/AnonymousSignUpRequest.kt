/*
 * Describes the JSON body sent when signing up without an account. kotlinx.serialization writes
 * and reads each property under the key given in its @SerialName, not under the property name.
 * Three properties carry defaults: the two consent flags default to true and funnelTopic defaults
 * to null, so their keys may be absent when a body is decoded.
 */
package network.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Non-null properties such as yearOfBirth, idfa, appsflyerId and the three string lists must be
 * supplied by the caller. Nullable properties without a default must still be passed, even if only
 * as null.
 */
@Serializable
data class AnonymousSignUpRequest(
    @SerialName("year_of_birth") val yearOfBirth: Int,
    @SerialName("units") val units: String,
    @SerialName("week_starts_on") val weekStartsOn: String,
    @SerialName("main_user_goal") val mainUserGoal: String,
    @SerialName("default_cycle_length") val defaultCycleLength: Int?,
    @SerialName("default_period_length") val defaultPeriodLength: Int?,
    @SerialName("default_cycle_regularity") val defaultCycleRegularity: String?,
    @SerialName("have_ever_pregnant") val haveEverPregnant: Boolean?,
    @SerialName("dradario_type") val dradarioType: String?,
    @SerialName("conceive_time") val conceiveTime: String?,
    @SerialName("conception_plan") val conceptionPlan: String?,
    @SerialName("last_pregnancy_checkup") val pregnancyCheckup: String?,
    @SerialName("supplements") val supplements: String?,
    @SerialName("idfa") val idfa: String,
    @SerialName("appsflyer_id") val appsflyerId: String,
    @SerialName("push_token") val pushToken: String?,
    @SerialName("app_id") val firebaseAppId: String?,
    @SerialName("symptoms") val symptoms: List<String>,
    @SerialName("disorders") val disorders: List<String>,
    @SerialName("health_issues") val healthIssues: List<String>,
    @SerialName("purchases") val purchases: List<PurchaseApiModel>?,
    @SerialName("interesting_topics") val interestingTopics: List<String>?,
    @SerialName("discharge_type") val dischargeType: String?,
    @SerialName("discharge_color") val dischargeColor: String?,
    @SerialName("consent_to_app_improve") val appImprovementConsentAgreed: Boolean = true,
    @SerialName("consent_to_track") val adsTrackingConsentAgreed: Boolean = true,
    @SerialName("isFirstDradario") val isFirstDradario: Boolean?,
    @SerialName("funnel_topic") val funnelTopic: String? = null
)
