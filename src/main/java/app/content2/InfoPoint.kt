package app.content2

/**
 * An info button of a screen that opens an article: key names the place for analytics
 * (element_source), articleId the article it opens.
 */
enum class InfoPoint(val key: String, val articleId: String) {
    ChatsScreen("chats_screen", "chats_screen"),
    CalendarScreen("calendar_screen", "calendar_screen"),
}
