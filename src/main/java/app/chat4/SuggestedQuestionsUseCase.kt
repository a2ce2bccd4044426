package app.chat4

import app.cycle4.ChatRepository
import app.cycle4.SessionSyncManager

/**
 * The ask-me-anything chat's suggested questions (`ChatDetailsViewModel.getChatSuggestedQuestions`).
 * Only its construction is called yet: the chat's start (`chat3.InitializeChat`) that reads the
 * questions stays out of the build.
 */
class SuggestedQuestionsUseCase(
    private val sessionSyncManager: SessionSyncManager,
    private val chatRepository: ChatRepository,
)
