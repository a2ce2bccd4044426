package network.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonElement

/**
 * A contraception plan as the dradario endpoint sends and takes it: dates as text, the plan's
 * settings (a pill plan's PillApiModel) as JSON.
 */
@Serializable
data class DradarioApiModel(
    @SerialName("start_date") val startDate: String,
    @SerialName("dradario_type") val dradarioType: String,
    @SerialName("end_date") val endDate: String?,
    @SerialName("created_at") val createdAt: String?,
    @SerialName("updated_at") val updatedAt: String?,
    val config: JsonElement,
)

@Serializable
class DradarioChangesApiModel(val added: List<DradarioApiModel>, val deleted: List<DradarioApiModel>)
