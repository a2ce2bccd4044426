/*
 * Records which content was viewed, when, and whether it is synced.
 */
package app.cycle.model

import java.time.LocalDateTime

data class ContentViewedLog(
    val contentId: String,
    val contentType: ContentType,
    val viewedAt: LocalDateTime,
    val isSynced: Boolean
)
