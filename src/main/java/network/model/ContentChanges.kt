/*
 * Holds the two lists of content saving log entries, read from the JSON keys add and delete.
 */
package network.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
class ContentChanges(
    @SerialName("add") val added: List<ContentSavingLogApiModel>,
    @SerialName("delete") val deleted: List<ContentSavingLogApiModel>
) {
}
