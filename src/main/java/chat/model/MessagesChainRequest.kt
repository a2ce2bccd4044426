/*
 * Serializable request body carrying the last message id, optional JSON user parameters and an AI
 * flag, written under snake_case keys.
 */
package chat.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonObject

@Serializable
data class MessagesChainRequest(
    @SerialName(
        "last_message_id"
    )
    val lastMessageId: String,
    @SerialName(
        "user_parameters"
    )
    val userParameters: JsonElement?,
    @SerialName(
        "ai_enabled"
    )
    val aiEnabled: Boolean,
) {
    /**
     * Convenience form taking a JsonObject, which is a JsonElement, and fixing aiEnabled to false.
     */
    constructor(lastMessageId: String, userParameters: JsonObject?) : this(lastMessageId, userParameters, false)
}
