package app.user

import kotlinx.coroutines.flow.flowOn
import androidx.room.CoroutinesRoom
import app.coroutine2.AppLocalDataSource
import app.cycle.model.ChangeType
import app.cycle4.ContentRepository
import app.data.dao.SavedContentQuery
import androidx.room.RoomSQLiteQuery as RoomSqlQuery
import app.data.model.LikeEntity
import kotlinx.coroutines.flow.map
import app.ui.util.DispatcherHolder
import kotlinx.coroutines.flow.Flow

internal class ObserveSavedContentUseCase(
    private val contentRepository: ContentRepository,
) : FlowProcessor<String, Flow<Boolean>>() {

    // Whether the item of the id is saved, again on each change of the saved content.
    override fun run(params: String): Flow<Boolean> {
        val localDataSource = contentRepository.dbDataSource as AppLocalDataSource
        val dao = localDataSource.database.savedContentDao()
        val status = ChangeType.ADDED.key
        // Two placeholders: slot 1 gets the content id, slot 2 gets the ADDED status key, so rows
        // with any other status are excluded.
        val stmt = RoomSqlQuery.acquire("SELECT * FROM saved_content WHERE id=? AND status=?", 2)
        stmt.bindString(1, params)
        stmt.bindString(2, status)
        // These table names decide which changes make the flow run the query again.
        val tables = arrayOf("saved_content")
        val callable = SavedContentQuery(dao, stmt, 0)
        val savedContent = CoroutinesRoom.createFlow(localDataSource.database, false, tables, callable as java.util.concurrent.Callable<LikeEntity?>)
        // Each emission is whether a row was found, then the flow is moved onto
        // DispatcherHolder.dispatcher.
        return savedContent.map { it != null }
            .flowOn(DispatcherHolder.dispatcher)
    }
}
