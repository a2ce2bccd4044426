/*
 * Holds an article's HTML body with its id and sync time, compared by value: equality and hash
 * both use all three fields.
 */
package app.content2

import java.time.LocalDateTime

@Suppress("unused")
class ArticleContent(
    val id: String,
    val html: String,
    val syncTime: LocalDateTime
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ArticleContent) return false

        if (id != other.id) return false
        if (html != other.html) return false
        if (syncTime != other.syncTime) return false

        return true
    }

    override fun hashCode(): Int {
        var result = id.hashCode()
        result = 31 * result + html.hashCode()
        result = 31 * result + syncTime.hashCode()
        return result
    }

    override fun toString(): String {
        // Labels the output Article rather than ArticleContent, and prints the full HTML body.
        return "Article(id=$id, html=$html, syncTime=$syncTime)"
    }
}
