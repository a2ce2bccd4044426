/*
 * Exposes the open dradario as a Flow. A Room query selects rows of the dradario table with no end
 * date whose status equals ChangeType.ADDED's key. CoroutinesRoom re-runs the query whenever that
 * table changes, and IndexedCollector turns the resulting entities into Dradario values, with
 * upstream work moved to Dispatchers.IO.
 */
package app.user

import app.coroutine2.AppLocalDataSource
import app.coroutine2.IndexedCollector
import app.cycle.model.ChangeType
import app.cycle4.DradarioSyncRepository
import app.data.dao.DradarioQuery
import app.pills.Dradario
import androidx.room.CoroutinesRoom
import androidx.room.RoomSQLiteQuery
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOn
import state.ResourceSource

class DradarioFlowUseCase(val dradarioRepository: DradarioSyncRepository) : ResourceSource<Flow<Dradario?>>() {
    override fun invoke(): Flow<Dradario?> {
        // The cast throws ClassCastException when dbDataSource is not an AppLocalDataSource.
        val localDataSource = dradarioRepository.dbDataSource as AppLocalDataSource
        val dao = localDataSource.database.symptomLogDao()
        val status = ChangeType.ADDED.key
        // Acquired with one argument slot, which bindString fills at index 1, since Room binding
        // indices are 1-based.
        val query = RoomSQLiteQuery.acquire("SELECT * FROM dradario WHERE end_date is NULL AND status=?", 1)
        query.bindString(1, status)
        val tables = arrayOf("dradario")
        val callable = DradarioQuery(dao, query, 1)
        // false means the query does not run inside a transaction; the tables array names the
        // table whose changes trigger a new emission.
        val entities = CoroutinesRoom.createFlow(dao.database, false, tables, callable)
        val contraceptions = IndexedCollector(entities, localDataSource, 0)
        return (contraceptions as Flow<Dradario?>).flowOn(Dispatchers.IO)
    }
}
