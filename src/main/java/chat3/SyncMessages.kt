package chat3

import app.chat4.MessageParams

internal class SyncMessages(
    private val viewModel: ChatDetailsViewModel
) {
    suspend fun run() {
        try {
            // Queued messages take priority. Otherwise pendingMessage must be set, or the failure
            // is handed to onError.
            if (viewModel.queuedMessages.isNotEmpty()) {
                viewModel.sendMessages(viewModel.queuedMessages)
            } else {
                viewModel.showTypingIndicator(false)
                val pendingMessage = viewModel.pendingMessage!!
                val messages = viewModel.getMessagesChainUseCase(
                    params = MessageParams(
                        messageId = pendingMessage.id,
                        category = viewModel.elementId,
                        params = viewModel.analyticsParams
                    )
                )
                viewModel.sendMessages(messages)
            }
        } catch (e: Exception) {
            viewModel.onError(e)
        }
    }
}
