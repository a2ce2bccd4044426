/*
 * A content item with only its id, like time, and a raw type and params string.
 */
package app.content2

import java.time.LocalDateTime

data class Unsupported(
    override val id: String,
    override val likedAt: LocalDateTime?,
    val type: String,
    val params: String,
) : ContentItem()
