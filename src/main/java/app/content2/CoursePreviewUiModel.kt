package app.content2

import app.util2.isActiveLesson
import java.time.LocalDateTime

data class CoursePreviewUiModel(
    val id: String,
    val previewImageUrl: String,
    val comingSoon: Boolean,
    val comingSoonSubscriptionDate: LocalDateTime?,
    val lessonsIds: List<String>,
    val lessonsWithProgress: ArrayList<CourseLesson>,
    val createdAt: LocalDateTime,
) {

    /**
     * A lesson counts as completed at progress 0.95 or higher.
     */
    val completedLessonsCount: Int =
        lessonsWithProgress.count { it.progress >= 0.95f }

    /**
     * False for a course with no lesson ids, even though both counts are zero.
     */
    val allLessonsCompleted: Boolean =
        lessonsIds.isNotEmpty() && completedLessonsCount == lessonsIds.size

    val progress: Float =
        run {
            // the course counts as started when at least one of the lessons is active
            val isCourseStarted =
                if (lessonsWithProgress.any { lesson -> isActiveLesson(lesson) }) 0.05f else 0f

            // Only active lessons add progress, but the sum divides by every lesson id, e.g. 0.5 +
            // 1.0 over 4 ids gives 0.375.
            val progress =
                if (lessonsIds.isEmpty()) 0f else lessonsWithProgress
                    .mapNotNull { lesson -> lesson.takeIf { isActiveLesson(it) }?.progress }
                    .sum()
                    .div(lessonsIds.size)

            // isCourseStarted (0.05 or 0) is the minimum.
            progress.coerceAtLeast(isCourseStarted)
        }

    /**
     * Last watched date of the first active lesson that has one
     */
    val firstWatchedAt: LocalDateTime? =
        lessonsWithProgress
            .filter { isActiveLesson(it) }
            .mapNotNull { it.lessonProgress?.lastWatchedAt }
            .firstOrNull()
}
