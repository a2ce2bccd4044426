/*
 * Routes one chat input value to the view model according to kind. Feedback text is tracked and
 * then followed by a restart action, while option, symptom and free-text values are wrapped as
 * navigation inputs. Kind 4 prunes the message list and then loads, continues or refreshes the
 * chat. Any unlisted kind falls through to the text path, so its value must be a String.
 */
package chat3

import kotlinx.collections.immutable.toImmutableList
import kotlinx.coroutines.launch
import quiz.Symptom
import app.chat.messages.TextMessage

/**
 * Chat input callback; [kind] selects which input this instance handles.
 */
class ChatEventHandler(
    private val viewModel: ChatDetailsViewModel,
    private val kind: Int
) : (Any?) -> Unit {

    @Suppress("UNCHECKED_CAST")
    override fun invoke(value: Any?) {
        when (kind) {
            0 -> handleSubmitFeedbackEvent(feedback = value as String)
            1 -> handleSelectOptionEvent(options = value as List<Any?>)
            2 -> handleSelectSymptomEvent(symptoms = value as List<Any?>)
            // A single symptom string is wrapped in a one-element list so it goes through the same
            // list path as kind 2.
            3 -> handleSelectSymptomEvent(symptoms = listOf(value as String))
            4 -> handleRestartEvent()
            else -> handleTextEvent(text = value as String)
        }
    }

    private fun handleSubmitFeedbackEvent(feedback: String) {
        val analyticsParams = viewModel.buildAnalyticsParams()
        analyticsParams["feedback_text"] = feedback
        viewModel.analyticsManager.trackEvent("chatbot__submit_feedback__click", analyticsParams)
        // The restart action is sent only after the event has been tracked with the feedback text
        // attached.
        viewModel.sendAction(ChatRestartEvent.INSTANCE)
    }

    private fun handleSelectOptionEvent(options: List<Any?>) {
        viewModel.sendNavigation(SelectInput(options))
    }

    private fun handleSelectSymptomEvent(symptoms: List<Any?>) {
        val symptomInput = SymptomInput(symptoms as List<Symptom>)
        viewModel.sendNavigation(symptomInput)
    }

    private fun handleRestartEvent() {
        val messages = viewModel.messages
        // Empty messages (a reply that got no text) are dropped before they reach the UI state.
        messages.removeIf { (it as? TextMessage)?.message?.isEmpty() == true }

        // The pruned messages are published and the user input is cleared before the branch below
        // reads chat from the new state.
        viewModel.uiState.value = viewModel.uiState.value.copy(
            messages = messages.toImmutableList(),
            userInput = null
        )
        // With no chat yet, the first chat is loaded. After feedback, an assistant reply is
        // requested in the view model's scope. Otherwise the chat is refreshed.
        if (viewModel.uiState.value.chat == null) {
            viewModel.loadInitialChat()
        } else if (viewModel.feedbackGiven) {
            viewModel.scope.launch { viewModel.requestAssistantReply(null, null) }
        } else {
            viewModel.refreshChat()
        }
    }

    private fun handleTextEvent(text: String) {
        viewModel.sendNavigation(TextInput(text = text))
    }
}
