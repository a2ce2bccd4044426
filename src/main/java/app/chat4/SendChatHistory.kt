package app.chat4

import app.cycle4.ChatRepository
import chat2.ChatCompletionChunk
import chat2.ChatCompletionMessageModel
import kotlinx.coroutines.flow.Flow

/** Sends a conversation to the AI chat; the answer comes back chunk by chunk as the server writes it. */
class SendChatHistory(private val chatRepository: ChatRepository) {

    operator fun invoke(messages: List<ChatCompletionMessageModel>): Flow<ChatCompletionChunk> =
        chatRepository.streamChat(messages)
}
