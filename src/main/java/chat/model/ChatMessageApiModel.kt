/*
 * Describes one chat message as decoded by kotlinx.serialization, with SerialName mapping
 * snake_case JSON keys onto the Kotlin properties.
 */
package chat.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class ChatMessageApiModel(
    val content: ContentApiModel,
    val id: String,
    @SerialName("created_at")
    val createdAt: String,
    @SerialName("next_message_id")
    val nextMessageId: String?,
    val type: String,
    @SerialName("flow_id")
    val chatId: Int,
    val level: Int,
    @SerialName("updated_at")
    val updatedAt: String,
    val input: InputApiModel?,
    @SerialName("is_start")
    val isStart: Boolean
) {
    companion object
}
