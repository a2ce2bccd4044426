/*
 * Handles answers the user picked in the chat. It adds them as a user message and records the
 * matched options under the question id in analyticsParams. The first matched option with an
 * action either routes the screen, switches input to suggested questions, or does nothing, and
 * then returns early. Otherwise it tracks the click, queues the messages and signals an update.
 */
package chat3

import android.net.Uri
import app.chat.messages.UserInput
import app.chat.model.MessageMeta
import app.chat.model.ChatEventType

internal suspend fun ChatDetailsViewModel.handleDeepLinks(deepLinks: List<String>) {
    // Picks ["A", "B"] become one message, "A, B".
    addUserMessage(deepLinks.joinToString(", "))
    val details = uiState.value.userInput?.input?.metadata
    if (details != null) {
        val optionsList = details.options
        if (optionsList != null) {
            // Only options whose text appears among the chosen answers count as matched.
            val matchedReal = optionsList.filter { option -> deepLinks.contains(option.text) }
            val question = details.id
            if (question != null && matchedReal.isNotEmpty()) {
                // This is never empty here: an option only matched if its text was found among the
                // non-null deep link strings.
                val labels = matchedReal.mapNotNull { option -> option.text }
                // Multi-select questions store every matched label; single-select ones store only
                // the first.
                if (details.multiple ?: false) {
                    analyticsParams[question] = labels
                } else {
                    analyticsParams[question] = labels.first()
                }
            }
            // The first matched option, in options order, that has a non-null action decides what
            // happens.
            val url = matchedReal.firstNotNullOfOrNull { option -> option.action }
            if (url != null) {
                var destNav: RouteBase? = null
                // Tab destinations need an exact match, while library and chatbot links match by
                // prefix and carry an id query parameter.
                if (url == "cyvinia://home") {
                    destNav = TabRoute.homeScreenRoute
                } else if (url == "cyvinia://health-tracker") {
                    destNav = TabRoute.healthTrackerRoute
                } else if (url == "cyvinia://library") {
                    destNav = TabRoute.insightsRoute
                } else if (url == "ask_ai_question_in_chat") {
                    uiState.value = uiState.value.copy(
                        userInput = UserInput(
                            MessageMeta(
                                ChatEventType.TEXT_WITH_SUGGESTED_QUESTIONS,
                                null
                            )
                        )
                    )
                    loadSuggestedQuestions()
                } else if (url.startsWith("cyvinia://library/collection")) {
                    // A library link without an id returns straight away, with no navigation and
                    // no click tracking.
                    val id = Uri.parse(url).getQueryParameter("id") ?: return
                    destNav = OpenCollection(id)
                } else if (url.startsWith("cyvinia://library/highlight")) {
                    val id = Uri.parse(url).getQueryParameter("id") ?: return
                    destNav = OpenHighlight(id)
                } else if (url.startsWith("cyvinia://library/article")) {
                    val id = Uri.parse(url).getQueryParameter("id") ?: return
                    destNav = OpenArticle(id)
                } else if (url.startsWith("cyvinia://library/course")) {
                    val id = Uri.parse(url).getQueryParameter("id") ?: return
                    destNav = OpenCourse(id)
                } else if (url.startsWith("cyvinia://chatbot")) {
                    val id = Uri.parse(url).getQueryParameter("id")?.toInt()
                    // A chatbot link without an id opens the chatbot tab instead of a specific
                    // chat.
                    destNav = if (id == null) TabRoute.chatbotTabRoute else OpenChatDetails(id)
                }
                // The chat's close is tracked with the route before the screen moves.
                destNav?.let { nav ->
                    trackScreenClose(nav)
                    actionChannel.tryEmit(nav)
                }
                // Any action string, even one matching no branch, skips the tracking and queueing
                // below.
                return
            }
        }
    }
    trackInputClick(deepLinks)
    upsertQueued()
    onMessagesUpdated()
}
