package chat3

import app.chat.messages.ChatMessage
import app.chat.messages.UserInput
import app.chat.model.ChatMessage as Chat
import app.chat.model.ChatMessageResponse as SuggestedQuestion
import kotlinx.collections.immutable.ImmutableList as ContentList
import kotlinx.collections.immutable.toImmutableList

/**
 * UI state for the chat screen.
 *
 * @param messages [ChatMessage] list.
 * @param aiConsentGranted whether consent to AI was granted.
 * @param chat current chat.
 * @param suggestedQuestions suggested questions.
 * @param userInput user input for chat.
 * @param shouldShowQuickSearch whether the quick search shows; a new chat's start turns it off.
 */
data class ViewState(
    val messages: ContentList<@JvmSuppressWildcards ChatMessage?>,
    val aiConsentGranted: Boolean?,
    val chat: Chat?,
    val suggestedQuestions: List<@JvmSuppressWildcards SuggestedQuestion?>?,
    val userInput: UserInput?,
    val shouldShowQuickSearch: Boolean = false,
) {
    /**
     * Starting state with no messages, chat, suggestions or input, and consent unknown (null).
     */
    companion object {
        /**
         * A null chat here makes a restart load the initial chat rather than refresh.
         */
        val EMPTY = ViewState(
            messages = emptyList<ChatMessage?>().toImmutableList(),
            aiConsentGranted = null,
            chat = null,
            suggestedQuestions = null,
            userInput = null
        )
    }
}
