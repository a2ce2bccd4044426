package app.user

import android.content.Context
import app.cycle4.ContentRepository
import app.cycle4.SessionSyncManager
import state.ThemeAttrs

/**
 * Bundles what SyncStatusCollector needs: context for WorkManager, plus content repository and
 * session manager.
 */
class SavedContentSyncDeps(
    val context: Context,
    val contentRepository: ContentRepository,
    val userRepository: SessionSyncManager
) : ThemeAttrs()
