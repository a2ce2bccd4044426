/*
 * Builds a Room observable query over content_view_logs_v2 by hand, so each change to that table
 * re-runs it and emits a fresh id-to-viewed map, with upstream work on DispatcherHolder.io.
 */
package app.user

import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map
import androidx.room.CoroutinesRoom
import androidx.room.RoomSQLiteQuery
import app.coroutine2.AppLocalDataSource
import app.cycle4.ContentRepository
import app.data.dao.ViewedContentQuery
import app.ui.util.DispatcherHolder
import kotlinx.coroutines.flow.Flow
import app.data.model.ContentViewEntity
import java.util.concurrent.Callable

/** For the given content ids, whether each has been viewed (a view log stands for it). */
class ContentViewLogsUseCase(private val contentRepository: ContentRepository) :
    FlowProcessor<List<String>, Flow<Map<String, Boolean>>>() {
    @Suppress("UNCHECKED_CAST")
    override fun run(params: List<String>): Flow<Map<String, Boolean>> {
        val dao = (contentRepository.dbDataSource as AppLocalDataSource).database.contentViewLogDao()
        // Selects every log row with no bind arguments, so filtering to the requested ids happens
        // in memory below.
        val query = RoomSQLiteQuery.acquire("SELECT * FROM content_view_logs_v2", 0)
        val tables = arrayOf("content_view_logs_v2")
        // The tables array tells Room which table's invalidations re-run the query, and false
        // means it is not run inside a transaction.
        val logs = CoroutinesRoom.createFlow(dao.database, false, tables, ViewedContentQuery(dao, query, 2) as Callable<List<ContentViewEntity>>)
        return logs.map { entries ->
            val viewed = entries.map { it.contentId }.toSet()
            // Ids with no log map to false, and duplicate ids collapse to one key: [a, b, a] with
            // only a logged gives {a=true, b=false}.
            params.associateWith { it in viewed }
        }.flowOn(DispatcherHolder.io)
    }
}
