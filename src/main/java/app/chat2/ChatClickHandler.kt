/*
 * Turns a click value into a navigation event on the view model's refreshEvents, plus an analytics
 * event, with mode deciding how the value is read. Mode 0 takes the value as an InfoPoint and
 * opens its article. Any other mode takes it as a chat id, opens that chat, and logs only when the
 * chat is found in the current chats state.
 */
package app.chat2

import app.article.ArticleAnalyticsParams
import app.content2.InfoPoint
import app.chat.model.ChatItem

class ChatClickHandler(
    val mode: Int,
    private val receiver: ChatsViewModel,
) : (Any) -> Unit {
    override fun invoke(value: Any) { when (mode) { 0 -> {
        val infoPoint = value as InfoPoint

        val articleAnalyticsParams =
            ArticleAnalyticsParams(
                elementSource = "info",
                collectionName = null,
            )
        receiver.refreshEvents.tryEmit(
            OpenArticle(
                id = infoPoint.articleId,
                analyticsParams = articleAnalyticsParams,
            )
        )
        // The logged element_source is the point's own key, while the article's analytics params
        // always carry the fixed "info".
        receiver.analyticsManager.trackEvent(
            event = "hs__info__click",
            params =
                mapOf(
                    "element_source" to infoPoint.key,
                    "card_id" to infoPoint.articleId,
                ),
        )
    } else -> {
        // Any Number is accepted, and toInt truncates, so 3.9 opens chat 3.
        val chatId = (value as Number).toInt()
        receiver.refreshEvents.tryEmit(OpenChat(chatId))
        // Logging needs the chat's type from the current state. If the state is not ContentState or
        // the id is absent, the chat still opens but nothing is logged.
        val chatState = receiver.chatsStateView.value
        val chatItem =
            (chatState as? ContentState)
                ?.content
                ?.find { (it as ChatItem).message.id == chatId } as ChatItem?
        if (chatItem != null) {
            receiver.analyticsManager.trackEvent(
                event = "chatbot_tab__any_chat__click",
                params =
                    mapOf(
                        "element_id" to chatId,
                        "type" to chatItem.message.type.key,
                    ),
            )
        }
    }
    } }
}
