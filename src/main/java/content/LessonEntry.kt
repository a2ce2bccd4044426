/*
 * Pairs a lesson with its progress record, which is null when absent.
 */
package content

class LessonEntry(
    val lesson: Lesson,
    val progress: ProgressRecord?,
)
