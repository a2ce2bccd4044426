package app.chat4

import app.cycle4.ChatRepository
import app.network.NetworkApi
import state.ValueProcessor
import kotlinx.coroutines.Dispatchers

class SendMessageUseCase(val chatsRepository: ChatRepository) : ValueProcessor<MessageParams, Any?>(Dispatchers.Default) {

    /**
     * Returns the sendMessage result as is; the cast throws if the remote source is not a
     * NetworkApi.
     */
    override suspend fun execute(params: MessageParams): Any? {
        val messageType = params.messageType
        return (chatsRepository.remoteDataSource as NetworkApi)
            .sendMessage(messageType, params.messageId, params.userParameters)
    }
}
