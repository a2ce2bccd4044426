package app.user

import kotlinx.coroutines.flow.flowOn
import app.calendar.draw.CoroutinesRoom
import app.coroutine2.AppLocalDataSource
import app.coroutine2.IndexedCollector
import app.cycle.model.ChangeType
import app.cycle4.ContentRepository
import app.data.dao.SavedContentQuery
import app.config.ContentMapper
import app.room.RoomSqlQuery
import app.ui.util.DispatcherHolder
import kotlinx.coroutines.flow.Flow

internal class ObserveSavedContentUseCase(
    private val contentRepository: ContentRepository,
) : FlowProcessor<String, Flow<List<ContentModel>>>() {

    override fun run(params: String): Flow<List<ContentModel>> {
        val localDataSource = contentRepository.dbSource as AppLocalDataSource
        val dao = localDataSource.database.savedContentDao()
        val status = ChangeType.ADDED.key
        // Two placeholders: slot 1 gets the content id, slot 2 gets the ADDED status key, so rows
        // with any other status are excluded.
        val stmt = RoomSqlQuery.acquire(2, "SELECT * FROM saved_content WHERE id=? AND status=?")
        stmt.bindString(1, params)
        stmt.bindString(2, status)
        // These table names decide which changes make the flow run the query again.
        val tables = arrayOf("saved_content")
        val callable = SavedContentQuery(dao, stmt, 0)
        val savedContent = CoroutinesRoom.createFlow(dao.__db, false, tables, callable)
        // Each emission goes through the mapper, then the flow is moved onto
        // DispatcherHolder.dispatcher.
        return ContentMapper(IndexedCollector(savedContent, localDataSource, 1), 15)
            .flowOn(DispatcherHolder.dispatcher)
    }
}
