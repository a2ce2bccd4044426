/*
 * Serializable option entry with nullable text, value and action strings plus arbitrary JSON data.
 */
package chat.model

import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonElement

@Serializable
data class OptionApiModel(
    val text: String?,
    val value: String?,
    val action: String?,
    val data: JsonElement?
)
