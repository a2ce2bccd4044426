/*
 * Reports that the chat screen loaded, in two steps.
 */
package chat3

import app.user.ContentViewedParams
import app.cycle.model.ContentType

internal suspend fun ChatDetailsViewModel.sendChatLoadEvent() {
    // The content is marked viewed before the analytics event is sent.
    val event = ContentViewedParams(
        id = "Chat:$elementId",
        type = ContentType.Chat
    )
    setContentViewedUseCase(event)

    analyticsManager.trackEvent("chatbot__scr__load", buildAnalyticsParams())
}
