/*
 * Holds message content: optional text plus optional raw JSON data left undecoded.
 */
package chat.model

import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonElement

@Serializable
data class ContentApiModel(
    val data: JsonElement?,
    val text: String?
) {
    companion object
}
