package chat3

import app.user.ContentViewedParams
import app.cycle.model.ContentType

internal suspend fun ChatDetailsViewModel.sendChatLoadEvent() {
    // For a chat id of 12 the content id is "Chat:12".
    val event = ContentViewedParams(
        contentId = "Chat:$chatId",
        contentType = ContentType.Chat
    )
    viewedEvent(event)

    analyticsTracker.logEvent("chatbot__scr__load", buildAnalyticsParams())
}
