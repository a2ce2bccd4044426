package network.model

import kotlinx.serialization.Serializable

/**
 * Period days (yyyy-MM-dd) logged and deleted since the last sync; both keys must be present.
 */
@Serializable
class MenstruationSyncApiModel(
    val added: List<String>,
    val deleted: List<String>,
)
