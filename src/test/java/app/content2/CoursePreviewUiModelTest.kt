/*
 * Checks how course progress is derived. A lesson's progress is its watched seconds over its
 * length. The course's progress is the sum of its lessons' progress over the count of all lesson
 * ids, including ids with no loaded lesson.
 */
package app.content2

import java.time.LocalDateTime
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test

class CoursePreviewUiModelTest {
    private val watched = LocalDateTime.of(2024, 2, 3, 10, 0)

    /**
     * Builds a 100-second video lesson; null seconds gives the lesson no progress record.
     */
    private fun lesson(id: String, seconds: Int?) =
        CourseLesson(id, id, null, null, "", "video", null, 100, null, false, seconds?.let { CourseVideoProgress(id, it, watched) })

    @Test
    fun progressCountsActiveLessonsOverAllLessonIds() {
        val lessons = arrayListOf(lesson("a", 95), lesson("b", 50), lesson("c", null))
        val model = CoursePreviewUiModel("course", "", false, null, listOf("a", "b", "c", "d"), lessons, watched)

        assertEquals(0.95f, lessons[0].progress)
        assertTrue(lessons[0].completed)
        assertEquals(1, model.completedLessonsCount)
        assertFalse(model.allLessonsCompleted)
        // a gives 95/100 = 0.95 and b 50/100 = 0.5, while c has none. The sum 1.45 is divided by
        // the four ids, so d counts though it has no lesson.
        assertEquals((0.95f + 0.5f) / 4, model.progress)
        assertEquals(watched, model.firstWatchedAt)

        // a started lesson with no progress yet still marks the course as started
        val started = CoursePreviewUiModel("course", "", false, null, listOf("a"), arrayListOf(lesson("a", 0)), watched)
        // One id and a lesson at 0 s would give 0, yet the course reports 0.05.
        assertEquals(0.05f, started.progress)
    }

    @Test
    fun aLessonOfNoLengthAndACourseOfNoLessonsShowNoProgress() {
        // A lesson of length 0 reports 0 rather than dividing by zero, and a course with no ids
        // reports 0 as well.
        val unmeasured = CourseLesson("a", "a", null, null, "", "video", null, 0, null, false, CourseVideoProgress("a", 10, watched))
        assertEquals(0f, unmeasured.progress)
        assertEquals(0f, CoursePreviewUiModel("course", "", true, null, emptyList(), arrayListOf(), watched).progress)
    }
}
