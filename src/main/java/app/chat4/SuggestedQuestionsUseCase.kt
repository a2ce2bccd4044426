package app.chat4

import app.chat.model.ChatMessageResponse
import app.cycle4.ChatRepository
import app.cycle4.SessionSyncManager
import app.network.NetworkApi
import state.ContextHolder

/**
 * The questions that the chat suggests for the user's goal (`ChatDetailsViewModel.getChatSuggestedQuestions`,
 * read when a chat starts); none without a user.
 */
class SuggestedQuestionsUseCase(
    private val sessionSyncManager: SessionSyncManager,
    private val chatRepository: ChatRepository,
) : ContextHolder() {

    override suspend fun runAsync(): List<ChatMessageResponse>? {
        val user = sessionSyncManager.getCurrentUser() ?: return null
        return (chatRepository.networkDataSource as NetworkApi).getSuggestedQuestions(user.mainUserGoal.keyValue)
    }
}
