package app.chat4

import app.cycle4.ChatRepository
import chat2.ChatCompletionChunk
import chat2.ChatCompletionMessageModel
import chat2.ChatRole
import kotlinx.coroutines.flow.Flow

/**
 * The ask-me-anything chat's completions (`ChatDetailsViewModel.chatCompletionsForAskMeAnything`):
 * the conversation goes after a system message that gives the user's chat parameters, one
 * "key: value" a line.
 */
class BuildSystemPrompt(private val chatRepository: ChatRepository) {

    operator fun invoke(messages: List<ChatCompletionMessageModel>, params: Map<String, Any>): Flow<ChatCompletionChunk> {
        val prompt = params.entries.joinToString("\n") { "${it.key}: ${it.value}" }
        return chatRepository.streamChat(listOf(ChatCompletionMessageModel(prompt, ChatRole.SYSTEM)) + messages)
    }
}
