package app.dto

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/** One tip of a daily-tips file (raw/daily_tips_<goal>.json: phase key -> its tips). */
@Serializable
data class DailyTipDto(
    val id: String,
    @SerialName("phase_day") val phaseDay: Int,
    val text: String,
    val order: Int = 0,
    @SerialName("user_goal") val userGoal: String,
    @SerialName("reference_text") val referenceText: String? = null,
    @SerialName("reference_id") val referenceId: String? = null,
    @SerialName("reference_type") val referenceType: String? = null,
)
