/*
 * Carries two lists of tracker log records, added and deleted, as one serializable payload.
 */
package network.model

import kotlinx.serialization.Serializable

@Serializable
class ListChanges(
    val added: List<TrackerLogApiModel>,
    val deleted: List<TrackerLogApiModel>
)
