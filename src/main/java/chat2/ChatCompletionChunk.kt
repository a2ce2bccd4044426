/*
 * Serializable completion chunk holding an id, an integer created value and its ChatChunk choices.
 */
package chat2

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("com.example.app.data.network.model.chats.ai.ChatCompletionChunk")
data class ChatCompletionChunk(
    val id: String,
    val created: Int,
    val choices: List<ChatChunk>
)
