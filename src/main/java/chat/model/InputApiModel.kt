/*
 * Describes a message's input: a type string and optional metadata.
 */
package chat.model

import kotlinx.serialization.Serializable

@Serializable
data class InputApiModel(
    val type: String,
    val metadata: MetadataApiModel?
) {
    companion object
}
