/*
 * Collector adapter that transforms each emitted value and re-emits it downstream, with caseIndex
 * picking one of three steps. Case 0 runs a course sync for request params, case 1 joins course
 * previews with their lessons into UI models, and any other index orders those UI models. Each
 * branch casts value and downstream unchecked, so the caller must pair caseIndex with matching
 * types.
 */
package app.user

import app.content2.CourseLesson
import app.content2.CoursePreview
import app.content2.CoursePreviewUiModel
import app.content2.CoursesListRequestParams
import kotlinx.coroutines.flow.FlowCollector

internal class ScheduleFlowMapper(
    private val downstream: FlowCollector<*>,
    private val resolver: ScheduleCoursesSyncUseCase,
    private val caseIndex: Int
) : FlowCollector<Any?> {

    override suspend fun emit(value: Any?) {
        when (caseIndex) {
            0 -> {
                // Case 0 emits Unit only after runSync returns, so downstream receives a signal
                // and no data.
                val params = value as CoursesListRequestParams
                resolver.runSync(params)
                val collector = downstream as FlowCollector<Unit>
                collector.emit(Unit)
                return
            }

            1 -> {
                val pair = value as Pair<List<CoursePreview>, List<CourseLesson>>
                val previews = pair.first
                // Lessons are keyed by id. A repeated id keeps the last lesson, and ids missing
                // from the map are dropped while the preview's lessonsIds order is kept.
                val lessonsMap = pair.second.associateBy { it.id }

                val uiModels = previews.map { preview ->
                    CoursePreviewUiModel(
                        id = preview.id,
                        previewImageUrl = preview.previewImageUrl,
                        comingSoon = preview.comingSoon,
                        comingSoonSubscriptionDate = preview.comingSoonSubscriptionDate,
                        lessonsIds = preview.lessonsIds,
                        lessonsWithProgress = ArrayList(preview.lessonsIds.mapNotNull { lessonsMap[it] }),
                        createdAt = preview.createdAt,
                    )
                }
                val collector = downstream as FlowCollector<List<CoursePreviewUiModel>>
                collector.emit(uiModels)
                return
            }

            else -> {
                val types = value as List<CoursePreviewUiModel>

                // Started courses (watched but not fully completed) come first, most recently
                // watched first; for example, firstWatchedAt values t1 < t2 yield t2, then t1.
                val started = types
                    .filter { it.firstWatchedAt != null && !it.allLessonsCompleted }
                    .sortedByDescending { it.firstWatchedAt }

                val remaining = types
                    .filter { it.firstWatchedAt == null || it.allLessonsCompleted }
                    .filter { !it.comingSoon }
                    .sortedByDescending { it.createdAt }

                val comingSoon = types
                    .filter { it.comingSoon }
                    .sortedByDescending { it.comingSoonSubscriptionDate }

                val ordered = buildList {
                    addAll(started)
                    addAll(remaining)
                    addAll(comingSoon)
                }
                val collector = downstream as FlowCollector<List<CoursePreviewUiModel>>
                collector.emit(ordered)
                return
            }
        }
    }
}
