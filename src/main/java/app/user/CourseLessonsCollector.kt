/*
 * Serves as one flow transform step chosen by index: index 0 forwards the stream of course
 * previews, and any other index turns a received course list into a live Room query over their
 * lessons. For that query it gathers every lesson id, builds an IN clause with one placeholder per
 * id, binds the ids, and emits the resulting stream paired with the courses.
 */
package app.user

import androidx.room.CoroutinesRoom
import androidx.room.RoomSQLiteQuery
import androidx.room.util.appendPlaceholders
import app.content2.CoursePreview
import app.coroutine2.AppLocalDataSource
import app.data.dao.CourseLessonsQuery
import flows.MappedFlow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll

/**
 * Flow transforms of [GetCoursesUseCase]: index 0 emits the course previews,
 * any other index emits the lessons of the received courses.
 */
class CourseLessonsCollector(
  private val useCase: GetCoursesUseCase,
  private val index: Int,
) {

  suspend operator fun invoke(collector: FlowCollector<Any?>, value: Any?) {
    when (index) {
      0 -> collector.emitAll(useCase.contentRepository.observeCoursePreviews())
      else -> {
        // For non-zero indexes, value must be a List<CoursePreview>, or this cast throws.
        val courses = value as List<CoursePreview>
        val ids = courses.flatMap { it.lessonsIds }
        val dao = (useCase.contentRepository.dbDataSource as AppLocalDataSource).database.courseLessonDao()
        val builder = StringBuilder()
        builder.append("SELECT * FROM courses_lessons WHERE id IN (")
        val size = ids.size
        // Adds one placeholder per id, so 3 ids give "?,?,?"; acquire receives the same count so
        // every placeholder is bound.
        appendPlaceholders(builder, size)
        val query = RoomSQLiteQuery.acquire(builder.append(")").toString(), size)
        // SQLite bind positions start at 1, not 0.
        var argIndex = 1
        for (id in ids) {
          query.bindString(argIndex, id)
          argIndex++
        }
        // Re-runs the query whenever lessons or video progress change
        val lessons = CoroutinesRoom.createFlow(
          dao.db,
          true,
          arrayOf("courses_videos_progress", "courses_lessons"),
          CourseLessonsQuery(dao, query, 0),
        )
        collector.emitAll(CourseLessonsFlow(MappedFlow(lessons, 14), courses, 1))
      }
    }
  }
}
