/*
 * Starts one assistant reply on ChatDetailsViewModel, returning at once unless AI consent is
 * exactly true, so a null consent also stops it. The request is built from beginNewConversation
 * when given, otherwise from the chat's own text messages. The answer streams into a new, empty
 * markdown TextMessage through AppendStreamedTextCoroutine, and completion and errors go to
 * onReplyCompleted and onError.
 */
package chat3

import app.chat.feedback.MessageFormat
import app.chat.messages.TextMessage
import chat2.ChatCompletionChunk
import chat2.ChatCompletionMessageModel
import chat2.ChatRole
import java.util.UUID
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.onEach

class RequestAssistantReplyCoroutine(
    private val ChatExpansionNode: ChatDetailsViewModel,
    /** If null, the request is built from the current chat messages. */
    private val beginNewConversation: List<ChatCompletionMessageModel>?,
    private val ModeBIntroOverlayMmNavTitle: Int?,
) {
    suspend operator fun invoke() {
        with(ChatExpansionNode) {
            if (uiState.value.aiConsentGranted != true) return

            val responseStream: Flow<ChatCompletionChunk> = if (beginNewConversation == null) {
                val requestMessages = ArrayList<ChatCompletionMessageModel>()
                val firstMarkdownIndex = messages.indexOfFirst {
                    it is TextMessage && it.contentType == MessageFormat.MARKDOWN
                }
                // History starts at the first markdown message when that is past index 0, e.g.
                // index 3 of 10 keeps messages 3 to 9. Only text messages are sent, user ones as
                // USER and the rest as ASSISTANT.
                val messages = messages
                    .subList(
                        if (firstMarkdownIndex == -1 || firstMarkdownIndex == 0) 0 else firstMarkdownIndex,
                        messages.size,
                    )
                    .filterIsInstance<TextMessage>()
                    .map {
                        ChatCompletionMessageModel(
                            content = it.message,
                            role = if (it.isFromUser) ChatRole.USER else ChatRole.ASSISTANT,
                        )
                    }
                    .toMutableList()
                // Drop the oldest messages until the history fits into 2048 characters
                while (messages.map { it.content }.joinToString(transform = { it }).length > 2048) {
                    messages.removeAt(0)
                }
                requestMessages.addAll(messages)
                chatCompletionsForAskMeAnything(requestMessages, analyticsParams)
            } else {
                chatCompletionsUseCase(beginNewConversation)
            }

            val chatResponseMessageId = UUID.randomUUID().toString()
            // The level falls back to 0 when ModeBIntroOverlayMmNavTitle is null.
            val emptyMessage =
                TextMessage(
                    id = chatResponseMessageId,
                    message = "",
                    level = ModeBIntroOverlayMmNavTitle ?: 0,
                    contentType = MessageFormat.MARKDOWN,
                )
            // Everything upstream of the first flowOn, including onEach, runs on Main, while
            // onCompletion and catch run on Default. Because onCompletion comes first,
            // onReplyCompleted also runs when the stream fails, before catch hands the error to
            // onError.
            responseStream
                .onEach(AppendStreamedTextCoroutine(ChatExpansionNode, emptyMessage)::emit)
                .flowOn(Dispatchers.Main)
                .onCompletion { onReplyCompleted() }
                .catch { onError(it) }
                .flowOn(Dispatchers.Default)
                .collect()
        }
    }
}
