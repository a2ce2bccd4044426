/*
 * Reads the last saved-content sync time from the data store once. Unless skipSync is set, it then
 * syncs at once if no time was ever stored, or queues the background worker otherwise. It then
 * emits true once. SavedContentSyncDeps runs it inside a flow builder.
 */
package app.user

import kotlinx.coroutines.flow.first
import androidx.work.WorkManager
import app.config.AppPreferences
import app.config.PreferenceKeys
import app.cycles.epochMillisToDateTime
import kotlinx.coroutines.flow.map
import java.time.LocalDateTime
import kotlinx.coroutines.flow.FlowCollector
import tech.torravel.mia.data.work.SyncSavedContentWorker

class SyncStatusCollector(
    private val deps: SavedContentSyncDeps,
    private val skipSync: Boolean
) {

    suspend fun collect(collector: FlowCollector<Boolean>) {
        val contentRepository = deps.contentRepository
        // Throws ClassCastException if the repository's prefs source is not an AppPreferences.
        val preferences = contentRepository.prefsDataSource as AppPreferences
        val lastSynced: LocalDateTime? = with(preferences) { context.dataStore }.data
            .map { it[PreferenceKeys.savedContentSyncDateKey]?.epochMillisToDateTime() }.first()

        if (!skipSync) {
            if (lastSynced == null) {
                contentRepository.performSync()
            } else {
                SyncSavedContentWorker.enqueue(WorkManager.getInstance(deps.context))
            }
        }

        // true is emitted even when skipSync skips both sync paths.
        collector.emit(true)
    }
}
