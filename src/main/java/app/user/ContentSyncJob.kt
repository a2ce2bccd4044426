/*
 * For one course id, updates the last sync date when the view model finds the stored course stale,
 * then emits one Unit to the collector.
 */
package app.user

import kotlinx.coroutines.flow.FlowCollector

class ContentSyncJob(private val viewModel: MainViewModel, private val courseId: String) :
    suspend (FlowCollector<Unit>) -> Unit {
    override suspend fun invoke(collector: FlowCollector<Unit>) {
        val course = viewModel.contentRepository.dbDataSource.getCourse(courseId)
        if (this.viewModel.isCourseSyncStale(course)) {
            try {
                viewModel.contentRepository.updateLastSyncDate(courseId)
            } catch (ex: Exception) {
                // A failed update is ignored when a local course exists, and Unit is still
                // emitted. With no local course, the exception propagates and nothing is emitted.
                if (course == null) {
                    throw ex
                }
            }
        }
        collector.emit(Unit)
    }
}
