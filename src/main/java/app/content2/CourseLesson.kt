/*
 * Describes a course lesson and derives its watched share and completion from saved playback
 * progress.
 */
package app.content2

import java.math.RoundingMode

data class CourseLesson(
    val id: String,
    val title: String,
    val internalTitle: String?,
    val description: String?,
    val imageUrl: String,
    val type: String,
    val videoId: String?,
    val duration: Int,
    val documentId: String?,
    val isPaid: Boolean,
    val lessonProgress: CourseVideoProgress?,
) {
    // Watched share of the lesson, rounded to two decimals
    val progress = lessonProgress?.lastTimestampSeconds
        ?.toFloat()
        ?.div(duration)
        ?.takeIf { it.isFinite() }
        ?.toBigDecimal()
        ?.setScale(2, RoundingMode.HALF_UP)
        ?.toFloat()
        ?: 0f

    /**
     * Compares the already rounded progress, so 284 of 300 seconds (0.9467) becomes 0.95 and
     * counts as completed; with no progress or a zero duration, progress is 0.
     */
    val completed = progress >= 0.95f
}
