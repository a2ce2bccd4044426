package network.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * One tracker value (temperature and the like) of one day (yyyy-MM-dd).
 */
@Serializable
class TrackerLogApiModel(
    @SerialName("tracker_type") val trackerType: String,
    val day: String,
    val value: Float,
    val status: String,
)
