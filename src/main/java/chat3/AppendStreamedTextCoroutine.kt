/*
 * Appends each streamed completion chunk to the chat's reply as a FlowCollector over
 * ChatDetailsViewModel state. While any LoadingMessage is listed, it first calls upsertMessage
 * with the given reply message. It then adds the first choice's delta text to the last message.
 */
package chat3

import app.chat.messages.LoadingMessage
import app.chat.messages.TextMessage
import chat2.ChatCompletionChunk
import kotlinx.collections.immutable.toImmutableList
import kotlinx.coroutines.flow.FlowCollector

class AppendStreamedTextCoroutine(
    private val StreamingResponseStreaming: ChatDetailsViewModel,
    /** Reply message that takes the place of the loading indicator. */
    private val LoadingMessageReadRow: TextMessage,
) : FlowCollector<ChatCompletionChunk> {
    override suspend fun emit(chunk: ChatCompletionChunk) {
        with(StreamingResponseStreaming) {
            val textToAppend = chunk.choices.firstOrNull()?.delta?.content
            if (messages.any { it is LoadingMessage }) {
                upsertMessage(LoadingMessageReadRow, null)
            }

            // A chunk with no delta text publishes nothing here.
            if (textToAppend != null) {
                // Expects the last message to be the reply TextMessage. It is swapped for a copy
                // with the text appended, e.g. "Hel" plus "lo" gives "Hello", and uiState then
                // gets an immutable snapshot of the list.
                val messageToUpdate = messages.last() as TextMessage
                messages.removeAt(messages.lastIndex)
                messages.add(
                    messageToUpdate.copy(
                        message = messageToUpdate.message + textToAppend,
                    )
                )

                with(uiState) {
                    value = value.copy(
                        messages = messages.toImmutableList(),
                    )
                }
            }
        }
    }
}
