/*
 * Keeps the phase highlights request parameters as a serializable value, with snake_case keys set
 * by the field serial names.
 */
package app.datastore.cache

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The fixed class serial name does not change if this Kotlin class is moved or renamed.
 */
@Serializable
@SerialName("tech.torravel.mia.data.datastore.model.PhaseHighlightsRequestParamsCache")
class PhaseHighlightsRequestParamsCache(
    val phase: String?,
    @SerialName("phase_day") val phaseDay: Int?,
    @SerialName("user_goal") val userGoal: String,
    @SerialName("exclude_adult_content") val excludeAdultContent: Boolean,
    @SerialName("first_session") val firstSession: Boolean?,
    @SerialName("funnel_topic") val funnelTopic: String?,
)
