/*
 * Serializable content request parameters; as a data class, instances compare by value and support
 * copy.
 */
package app.datastore.cache

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Only cyclePhase and funnelTopic accept null.
 */
@Serializable
data class ContentRequestParamsCache(
    @SerialName("exclude_adult_content") val excludeAdultContent: Boolean,
    @SerialName("user_goal") val userGoal: String,
    @SerialName("cycle_phase") val cyclePhase: String?,
    @SerialName("funnel_topic") val funnelTopic: String?,
    @SerialName("request_time") val requestTime: Long,
)
