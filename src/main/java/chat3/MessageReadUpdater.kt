package chat3

import app.chat.messages.ChatMessage
import kotlinx.coroutines.CoroutineScope

class MessageReadUpdater(
    private val viewModel: ChatDetailsViewModel,
    private val message: ChatMessage
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        val messageId = message.messageId()
        val isUnread = message.isUnread()
        // Stores the negation of isUnread under the message id; this map drives bubble visibility.
        viewModel.mutex[messageId] = !isUnread
    }
}
