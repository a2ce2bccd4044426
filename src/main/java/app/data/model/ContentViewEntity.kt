/*
 * Records one view of a content item, its time and whether it was completed.
 */
package app.data.model

import java.time.LocalDateTime

 class ContentViewEntity(
    val contentId: String,
    val contentType: String,
    val viewedAt: LocalDateTime,
    val isCompleted: Boolean
)
