package app.content2

import java.time.LocalDateTime

/**
 * Locally cached player html code for a course video
 */
data class CourseVideoCache(
    val videoId: String,
    val playerHtml: String,
    val cachedAt: LocalDateTime
)
