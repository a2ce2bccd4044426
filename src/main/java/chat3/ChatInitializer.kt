/*
 * Starts a chat from typed text, then launches the assistant reply request in scope without
 * waiting for it.
 */
package chat3

import kotlinx.coroutines.launch

internal suspend fun ChatDetailsViewModel.initializeChat(text: String) {
    addUserMessage(text)
    hasSentText = true
    trackInputClick(listOf(text))
    upsertQueued()
    scope.launch { requestAssistantReply(null, null) }
}
