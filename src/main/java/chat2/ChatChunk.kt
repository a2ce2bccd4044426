/*
 * Serializable streamed choice with its index and delta; JSON finish_reason maps to nullable
 * finishReason.
 */
package chat2

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("com.example.app.data.network.model.chats.ai.ChatChunk")
data class ChatChunk(
    val index: Int,
    val delta: ChatDelta,
    @SerialName("finish_reason")
    val finishReason: FinishReason?
)
