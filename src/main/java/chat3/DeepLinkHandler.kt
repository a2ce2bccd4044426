package chat3

import android.net.Uri
import app.chat.messages.UserInput
import app.chat.model.MessageMeta
import app.chat.model.ChatEventType

internal suspend fun ChatDetailsViewModel.handleDeepLinks(deepLinks: List<String>) {
    addUserMessage(deepLinks)
    val details = _uiState.value.userInput?.input?.details
    if (details != null) {
        val optionsList = details.options
        if (optionsList != null) {
            // Only options whose value appears among the deep links count as matched.
            val matchedReal = optionsList.filter { option -> deepLinks.contains(option.value) }
            val question = details.question
            if (question != null && matchedReal.isNotEmpty()) {
                val labels = matchedReal.mapNotNull { option -> option.label }
                // Options without a label are skipped; single-select keeps the first label, and
                // first() throws if none has one.
                if (details.multiSelect ?: false) {
                    deepLinkAnswers[question] = labels
                } else {
                    deepLinkAnswers[question] = labels.first()
                }
            }
            // The first matched option that has a URL decides what happens next.
            val url = matchedReal.firstNotNullOfOrNull { option -> option.url }
            if (url != null) {
                var destNav: ChatDestination? = null
                if (url == "cyvinia://home") {
                    destNav = ScreenDestination.Home
                } else if (url == "cyvinia://health-tracker") {
                    destNav = ScreenDestination.HealthTracker
                } else if (url == "cyvinia://library") {
                    destNav = ScreenDestination.Library
                } else if (url == "ask_ai_question_in_chat") {
                    // This URL switches input to suggested questions instead of navigating, so
                    // destNav stays null.
                    _uiState.value = _uiState.value.copy(
                        userInput = UserInput(
                            MessageMeta(
                                ChatEventType.TEXT_WITH_SUGGESTED_QUESTIONS,
                                null
                            )
                        )
                    )
                    loadSuggestedQuestions()
                } else if (url.startsWith("cyvinia://library/collection")) {
                    // Without an id query parameter, the handler returns with nothing tracked,
                    // queued or updated.
                    val id = Uri.parse(url).getQueryParameter("id") ?: return
                    destNav = CollectionDestination(id)
                } else if (url.startsWith("cyvinia://library/highlight")) {
                    val id = Uri.parse(url).getQueryParameter("id") ?: return
                    destNav = HighlightDestination(id)
                } else if (url.startsWith("cyvinia://library/article")) {
                    val id = Uri.parse(url).getQueryParameter("id") ?: return
                    destNav = ArticleDestination(id)
                } else if (url.startsWith("cyvinia://library/course")) {
                    val id = Uri.parse(url).getQueryParameter("id") ?: return
                    destNav = CourseDestination(id)
                } else if (url.startsWith("cyvinia://chatbot")) {
                    // A missing id opens the plain chatbot screen; a non-numeric id makes toInt()
                    // throw.
                    val id = Uri.parse(url).getQueryParameter("id")?.toInt()
                    destNav = if (id == null) ScreenDestination.Chatbot else ChatbotDestination(id)
                }
                // The navigation is reported before the navigator moves.
                destNav?.let { nav ->
                    sendNavigation(nav)
                    navigator.navigate(nav)
                }
                // Any URL ends the handler here, skipping tracking and queueing even when no
                // destination matched.
                return
            }
        }
    }
    trackInputClick(deepLinks.joinToString(", "))
    upsertQueued()
    onMessagesUpdated()
}
