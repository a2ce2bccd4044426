package network.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Period days (yyyy-MM-dd) logged and deleted since the last sync; both keys must be present.
 */
@Serializable
class MenstruationSyncApiModel(
    @SerialName("add") val added: List<String>,
    @SerialName("delete") val deleted: List<String>,
)
