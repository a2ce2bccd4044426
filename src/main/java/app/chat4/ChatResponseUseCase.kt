package app.chat4

import app.chat.model.ChatMessage
import app.cycle4.ChatRepository
import state.ValueProcessor

/**
 * Opens a chat: the welcome chat (id -100, built on the device) or the server's chat, which the
 * repository also stores.
 */
class ChatResponseUseCase(private val chatRepository: ChatRepository) : ValueProcessor<ChatParams, ChatMessage>() {

    override suspend fun execute(input: ChatParams): ChatMessage =
        if (input.category == -100) chatRepository.getWelcomeMessage()
        else chatRepository.getChat(input.category, input.params)
}
