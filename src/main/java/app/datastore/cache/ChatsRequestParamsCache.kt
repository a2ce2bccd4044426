/*
 * Serializable record of chats request parameters, each property stored under its snake_case
 * SerialName key.
 */
package app.datastore.cache

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Plain class, so instances with equal fields are not equal; the nullable fields have no default.
 */
@Serializable
class ChatsRequestParamsCache(
    @SerialName("cycle_phase") val cyclePhase: String,
    @SerialName("phase_day") val phaseDay: Int,
    @SerialName("user_goal") val userGoal: String,
    @SerialName("exclude_adult_content") val excludeAdultContent: Boolean,
    @SerialName("logged_symptoms") val loggedSymptoms: Set<Int>,
    @SerialName("funnel_topic") val funnelTopic: String?,
    @SerialName("request_time") val requestTime: Long,
    @SerialName("pregnancy_week") val pregnancyWeek: Int?,
)
