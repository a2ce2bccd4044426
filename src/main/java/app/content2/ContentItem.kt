package app.content2

import java.time.LocalDateTime

/**
 * A saved or liked piece of content: highlight, article, course, collection or an unsupported one.
 */
abstract class ContentItem {
    abstract val id: String
    abstract val likedAt: LocalDateTime?
}
