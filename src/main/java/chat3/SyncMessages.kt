/*
 * Resumes message delivery. Queued messages are resent first. Otherwise the typing indicator is
 * hidden, and the message chain for the pending message is fetched and sent. Errors go to onError.
 */
package chat3

import app.chat4.MessageParams

internal class SyncMessages(
    private val viewModel: ChatDetailsViewModel
) {
    suspend fun run() {
        try {
            if (viewModel.queuedMessages.isNotEmpty()) {
                viewModel.sendMessages(viewModel.queuedMessages.toList())
            } else {
                viewModel.showTypingIndicator(false)
                // Only this branch needs pendingMessage. If it is null, the !! throws and the
                // catch passes that to onError.
                val pendingMessage = viewModel.pendingMessage!!
                // The params are copied into a new LinkedHashMap, so the request keeps a snapshot
                // of the analytics params.
                val messages = viewModel.getMessagesChainUseCase(
                    MessageParams(
                        messageType = viewModel.elementId,
                        messageId = pendingMessage.id,
                        userParameters = LinkedHashMap(viewModel.analyticsParams)
                    )
                )
                viewModel.sendMessages(messages)
            }
        } catch (e: Exception) {
            viewModel.onError(e)
        }
    }
}
