/*
 * Serializable request holding an ordered list of ChatCompletionMessageModel messages.
 */
package chat2

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("com.example.app.data.network.model.chats.ai.ChatCompletionRequest")
data class ChatCompletionRequest(val messages: List<ChatCompletionMessageModel>)
