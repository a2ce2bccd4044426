/*
 * Refreshes cached course details for one key when needed, then signals completion by emitting
 * Unit.
 */
package app.user

import kotlinx.coroutines.flow.FlowCollector
import java.time.LocalDateTime
import java.time.temporal.ChronoUnit

class LastLogCheckAction(
    private val repository: ContentLoader,
    private val key: String
) {

    suspend fun invoke(collector: FlowCollector<Unit>) {
        val cached = repository.contentRepository.dbDataSource.getContentCollection(key)
        val now = LocalDateTime.now()
        
        // A copy synced 13 days ago is kept, while one synced 14 or more days ago is refreshed.
        val shouldRefresh = cached == null || ChronoUnit.DAYS.between(cached.syncTime, now) >= 14
        if (shouldRefresh) {
            try {
                repository.contentRepository.cacheCourseDetails(key)
            } catch (e: Exception) {
                // A failed refresh is fatal only when nothing is cached to fall back on.
                if (cached == null) throw e
                // Otherwise keep the cached copy
            }
        }
        
        // This runs after the cached copy was fresh, refreshed or kept after a failed refresh.
        collector.emit(Unit)
    }
    
}
