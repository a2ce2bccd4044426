/*
 * Loads the chat for the view model's element. It clears messages, checks the stored user's
 * health-data consent, gathers user parameters into the analytics params, fetches the chat and
 * suggested questions, and publishes them in the UI state. It then starts a debounced navigation
 * collector and sends the chat's messages. Without consent it only flags consent as not granted
 * and returns, and AcceptDisclaimer answers that by reloading. Any exception goes to onError.
 */
package chat3

import app.auth.model.UserProfile
import app.chat.model.ChatMessageResponse
import app.chat4.ChatParams
import kotlinx.collections.immutable.persistentListOf
import kotlinx.coroutines.FlowPreview
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.launch

internal class InitializeChat(
    private val viewModel: ChatDetailsViewModel
) {
    @OptIn(FlowPreview::class)
    suspend fun run() {
        try {
            // A chat counts as new while the state is still EMPTY or consent was refused earlier,
            // and only a new chat has its messages reset below.
            val newChat = viewModel.uiState.value == ViewState.EMPTY ||
                viewModel.uiState.value.aiConsentGranted == false

            viewModel.messages.clear()
            viewModel.showTypingIndicator(newChat)

            val user = viewModel.getUserUseCase.runWithDispatcher() as UserProfile?
            if (user == null || !user.healthDataConsentAgreed) {
                viewModel.analyticsManager.trackEvent("chatbot__ai_disclaimer__shown", null)
                viewModel.uiState.value = viewModel.uiState.value.copy(
                    aiConsentGranted = false
                )
                return
            }

            viewModel.analyticsParams.clear()
            @Suppress("UNCHECKED_CAST")
            val userParameters = viewModel.getUserParametersForChat.runWithDispatcher() as Map<String, Any>
            viewModel.analyticsParams += userParameters

            val chat = viewModel.getChatUseCase(
                input = ChatParams(category = viewModel.elementId, params = viewModel.analyticsParams)
            )
            // The symptom is stored as an Int in the params that later message-chain requests
            // reuse.
            chat.symptomId?.let { score ->
                viewModel.analyticsParams["symptom"] = score.toInt()
            }

            viewModel.backlog.clear()

            @Suppress("UNCHECKED_CAST")
            val questions = viewModel.getChatSuggestedQuestions.runWithDispatcher() as List<ChatMessageResponse>?
            if (questions != null) {
                viewModel.backlog.addAll(questions)
            }

            viewModel.uiState.value = viewModel.uiState.value.copy(
                aiConsentGranted = true,
                chat = chat,
                suggestedQuestions = if (viewModel.backlog.size < 3)
                    null
                else
                    viewModel.backlog.shuffled().take(3),
                userInput = null
            )

            // The opened chat is logged as viewed and its load tracked.
            viewModel.sendChatLoadEvent()

            if (newChat) {
                viewModel.launchWithLoading {
                    viewModel.uiState.value = viewModel.uiState.value.copy(
                        messages = persistentListOf(),
                        shouldShowQuickSearch = false
                    )
                }
            }

            // Each run launches another collector, and events arriving within 500 ms of each other
            // collapse to the last one.
            viewModel.scope.launch {
                viewModel.navigationChannel
                    .debounce(DEBOUNCE_TIME_MILLIS)
                    .collect {
                        viewModel.onNavigationEvent(it)
                    }
            }

            viewModel.sendMessages(chat.messages)
        } catch (e: Exception) {
            viewModel.onError(e)
        }
    }

    private companion object {
        private const val DEBOUNCE_TIME_MILLIS = 500L
    }
}
