/*
 * Streams one content collection, by key, from the local database. It emits again whenever the
 * collection's tables change or the user's premium state flips, passing each pair through
 * runForCollection, which keeps only articles and unlocks them for premium users.
 */
package app.user

import androidx.room.CoroutinesRoom
import app.content2.ContentCollection
import app.coroutine2.AppLocalDataSource
import app.cycle4.ContentRepository
import app.cycle4.SessionSyncManager
import java.util.concurrent.Callable
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onStart
import state.ThemeAttrs

class ContentLoader(
    val contentRepository: ContentRepository,
    val userRepository: SessionSyncManager
) : ThemeAttrs() {

    fun loadContent(params: String): Flow<ContentCollection> {
        // A null user state counts as non-premium. distinctUntilChanged stops unrelated user
        // updates from re-running the combine.
        val isPremiumFlow = userRepository.observeUserState().map { it?.isPaid == true }.distinctUntilChanged()
        // The stored collection, read again on each change of its tables; a missing or stale copy is
        // fetched and stored first (LastLogCheckAction), and emitted once stored.
        val db = contentRepository.dbDataSource as AppLocalDataSource
        // The Callable returns Unit, so this flow only signals table invalidation; the actual read
        // happens in the map below. filterNotNull holds back output until a collection for params
        // is stored.
        val contentFlow = CoroutinesRoom.createFlow(db.database, false, arrayOf("content_collection", "content_previews"), Callable { Unit })
            .onStart { LastLogCheckAction(this@ContentLoader, params).invoke(this) }
            .map { db.getContentCollection(params) }
            .filterNotNull()
            .distinctUntilChanged()
        // combine emits only after both flows have emitted once, then again on any new value from
        // either. flowOn moves the upstream reads and the fetch onto Dispatchers.IO.
        return combine(contentFlow, isPremiumFlow) { content, isPremium ->
            ContentLoadContinuation.runForCollection(content, isPremium)
        }.flowOn(Dispatchers.IO)
    }
}
