package app.user

import android.content.Context
import app.cycle4.ContentRepository
import app.cycle4.SessionSyncManager
import app.ui.progress.DiscoveryState
import calendar2.FlowStage
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.flow
import state.ThemeAttrs

/**
 * Bundles what SyncStatusCollector needs: context for WorkManager, plus content repository and
 * session manager.
 */
class SavedContentSyncDeps(
    val context: Context,
    val contentRepository: ContentRepository,
    val userRepository: SessionSyncManager
) : ThemeAttrs() {
    /** True once the saved content is synced (the first time) or its sync queued; see [SyncStatusCollector]. */
    fun savedContent(skipSync: Boolean): Flow<Boolean> = flow { SyncStatusCollector(this@SavedContentSyncDeps, skipSync).collect(this) }

    /** The liked content, again on each change: highlights, articles and collections, the latest liked first. */
    @Suppress("UNCHECKED_CAST", "UNUSED_PARAMETER")
    internal fun withLikes(synced: Boolean): Flow<DiscoveryState> =
        flow<Any?> { contentRepository.observeAddedContent().collect(FlowStage(this, 14)) } as Flow<DiscoveryState>
}
