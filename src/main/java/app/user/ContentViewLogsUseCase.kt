package app.user

import kotlinx.coroutines.flow.flowOn
import androidx.room.CoroutinesRoom
import androidx.room.RoomSQLiteQuery
import app.coroutine2.AppLocalDataSource
import app.cycle4.ContentRepository
import app.data.dao.ViewedContentQuery
import app.ui.textfield.FlowDispatcher
import app.ui.util.DispatcherHolder
import app.view.FlowTransform
import kotlinx.coroutines.flow.Flow

class ContentViewLogsUseCase(private val contentRepository: ContentRepository) :
    FlowProcessor<ContentViewLogsParams, Flow<List<ContentViewLog?>?>?>() {
    override fun run(param: ContentViewLogsParams): Flow<List<ContentViewLog?>?> {
        val dao = (contentRepository.dbDataSource as AppLocalDataSource).database.contentViewLogDao()
        val query = RoomSQLiteQuery.acquire("SELECT * FROM content_view_logs_v2", 0)
        val tables = arrayOf("content_view_logs_v2")
        // Room re-runs the query whenever a table in this array changes, so the array must match
        // the FROM table or updates stop emitting.
        val logs = CoroutinesRoom.createFlow(dao.db, false, tables, ViewedContentQuery(dao, query, 2))
        // Reading and mapping run on the IO dispatcher.
        return FlowTransform(FlowDispatcher(logs, 12), 11, param).flowOn(DispatcherHolder.io)
    }
}
