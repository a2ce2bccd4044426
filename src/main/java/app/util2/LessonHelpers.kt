package app.util2

import app.content2.CourseLesson

/**
 * A lesson is active once its video has been started: it has a saved position.
 */
fun isActiveLesson(lesson: CourseLesson): Boolean = lesson.lessonProgress?.lastTimestampSeconds != null
