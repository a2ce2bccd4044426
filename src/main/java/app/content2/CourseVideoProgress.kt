/*
 * Records a video's resume position in seconds and its last watch time; either may be null.
 */
package app.content2

import java.time.LocalDateTime

data class CourseVideoProgress(
    val id: String,
    val lastTimestampSeconds: Int?,
    val lastWatchedAt: LocalDateTime?
)
