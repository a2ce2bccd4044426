package chat3

import kotlinx.coroutines.launch

internal suspend fun ChatDetailsViewModel.initializeChat(text: String) {
    addUserMessage(listOf(text))
    hasSentText = true
    trackInputClick(text)
    upsertQueued()
    // The bot reply runs in its own coroutine, so this returns without waiting for it.
    coroutineScope.launch { requestBotReply(null, null) }
}
