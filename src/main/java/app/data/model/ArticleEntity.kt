/*
 * Holds an article's HTML body under its id, with its sync time.
 */
package app.data.model

import java.time.LocalDateTime

public data class ArticleEntity(
    public val id: String,
    public val html: String,
    public val syncTime: LocalDateTime,
)
