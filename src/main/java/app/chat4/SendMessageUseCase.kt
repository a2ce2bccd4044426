/*
 * Sends a message through the chat repository's network data source, using the type, id and user
 * parameters from MessageParams, and returns the responses it gets back.
 */
package app.chat4

import app.chat.model.ChatMessageResponse
import app.cycle4.ChatRepository
import app.network.NetworkApi
import state.ValueProcessor
import kotlinx.coroutines.Dispatchers

class SendMessageUseCase(val chatsRepository: ChatRepository) : ValueProcessor<MessageParams, List<ChatMessageResponse>>(Dispatchers.Default) {

    override suspend fun execute(params: MessageParams): List<ChatMessageResponse> {
        val messageType = params.messageType
        return (chatsRepository.networkDataSource as NetworkApi)
            .sendMessage(messageType, params.messageId, params.userParameters)
    }
}
