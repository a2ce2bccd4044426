/*
 * Keeps dradario plans in step between the local Room database and the network. syncContraceptions
 * reads the last sync time from DataStore and fetches the remote changes since then. It drops the
 * remote changes that unsynced local entries override and applies the rest. It then pushes the
 * local unsynced changes, stores what the server returns and records a new sync time. Beside this,
 * dradarioFlow streams the stored plans as a PillCalendar, getActiveDradario reads the open-ended
 * plan with a hand-built cursor query, and applyChange writes one change through the DAO.
 */
package app.cycle4

import androidx.datastore.preferences.core.edit
import androidx.room.RoomSQLiteQuery
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.query
import app.config.AppPreferences
import app.config.PrefsDataSource
import app.config.PreferenceKeys
import app.coroutine2.AppLocalDataSource
import app.coroutine2.DbDataSource
import app.cycle.model.ChangeType
import app.cycle.model.Diff
import app.cycle.model.SyncableModel
import app.data.model.DradarioEntity
import app.coroutine2.toDomain as toPlan
import app.coroutine2.toEntity as toDradarioEntity
import app.cycles.epochMillisToDateTime
import app.cycles.toEpochMillis
import app.serialization2.DateConverters
import androidx.room.withTransaction
import app.network.NetworkDataSource
import app.pills.Dradario
import app.pills.PillCalendar
import app.pills.Unsupported as UnsupportedPlan
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.shareIn
import java.time.LocalDate
import java.time.LocalDateTime

class DradarioSyncRepository(
    val dbDataSource: DbDataSource,
    val prefsDataSource: PrefsDataSource,
    private val networkDataSource: NetworkDataSource,
) {

    /**
     * Eagerly starts on an IO scope when the repository is built and replays the latest calendar
     * to each new collector.
     */
    val dradarioFlow =
        dbDataSource.observeDradario()
            .map { PillCalendar(it) }
            .shareIn(CoroutineScope(Dispatchers.IO + SupervisorJob()), SharingStarted.Eagerly, 1)

    suspend fun syncContraceptions() {
        val preferences = prefsDataSource as AppPreferences
        // This is null when no sync has yet been recorded, and then null is passed to getDradario.
        val lastSyncTimeStamp = with(preferences) { context.dataStore }.data
            .map { it[PreferenceKeys.dradarioSyncDateKey]?.epochMillisToDateTime() }
            .first()
        val diffTypeDradario = networkDataSource.getDradario(lastSyncTimeStamp)
        // This list holds every unsynced local entry, both ADDED and DELETED.
        val locallyDeletedContraceptions = dbDataSource.getUnsyncedDradario()

        // A remote entry survives unless an unsynced local entry with the same start date and type
        // ends at the same date or later. For example, a local entry with no end date counts as
        // LocalDate.MAX, so a remote entry of that key with any end date is dropped.
        val added = diffTypeDradario.added.filter { added ->
            locallyDeletedContraceptions.hasSameOrNewerEntry(added)
        }

        val addedSymptomsModels = added.map {
            SyncableModel(model = it, status = ChangeType.ADDED, isSynced = true)
        }

        val deleted = diffTypeDradario.deleted.filter { deleted ->
            locallyDeletedContraceptions.hasSameOrNewerEntry(deleted)
        }

        // Remote changes are applied before the unsynced list is read, so the push below sees the
        // state after those writes.
        with(dbDataSource) {
            saveDradario(addedSymptomsModels)
            deleteDradario(deleted)
            val unsyncedDradario = getUnsyncedDradario()

            // With no unsynced entries, nothing is sent and the method goes straight to updating
            // the sync time.
            if (unsyncedDradario.isNotEmpty()) {
                val addedData =
                    unsyncedDradario.filter { model -> model.status == ChangeType.ADDED }
                        .map { it.model }

                val deletedData =
                    unsyncedDradario.filter { model -> model.status == ChangeType.DELETED }
                        .map { it.model }

                val diffType = Diff(added = addedData, deleted = deletedData)
                val response = networkDataSource.syncDradario(diffType)

                // The server's reply is stored as synced. Local deletions are then removed from
                // the table, since they have now been sent.
                saveDradario(
                    response.added.map {
                        SyncableModel(model = it, status = ChangeType.ADDED, isSynced = true)
                    },
                )
                deleteDradario(diffType.deleted)
            }

            // The stored time is two seconds past the current clock, in epoch milliseconds.
            val twoSecondsLater = LocalDateTime.now().plusSeconds(2)

            // This is written only when every step above succeeded, because an exception from a
            // network call skips it and the next run reuses the old time.
            with(preferences) { context.dataStore }.edit {
                it[PreferenceKeys.dradarioSyncDateKey] = twoSecondsLater.toEpochMillis()
            }
        }
    }

    // True when no local entry matches, or the matching local entry is older than the given one.
    private fun List<SyncableModel<Dradario>>.hasSameOrNewerEntry(added: Dradario) =
        find {
            val data = it.model
            data.startDate == added.startDate && data.dradarioType == added.dradarioType
        }?.let {
            val data = it.model
            // Equal end dates return false, so the local entry wins a tie; no end date is the latest.
            (data.endDate ?: LocalDate.MAX).isBefore(added.endDate ?: LocalDate.MAX)
        } ?: true

    /**
     * Converts the change to an entity that carries its status and sync flag and hands it to
     * loadChunk on the DAO returned by symptomLogDao.
     */
    suspend fun applyChange(change: SyncableModel<Dradario>) {
        val localDataSource = dbDataSource as AppLocalDataSource
        val dradarioDao = localDataSource.database.symptomLogDao()
        val dradarioEntity = change.model.toDradarioEntity(
            localDataSource.json, change.status, change.isSynced,
        )
        dradarioDao.loadChunk(dradarioEntity)
    }

    /**
     * Blocking and not suspend. The assertion throws if this is called inside a suspending
     * transaction.
     */
    fun getActiveDradario(): Dradario? {
        val localDataSource = dbDataSource as AppLocalDataSource
        val dradarioDao = localDataSource.database.symptomLogDao()
        val status = ChangeType.ADDED.key
        val dateTimeConverter = DateConverters
        val dateConverter = DateConverters
        // The query takes one bound argument, which is the ADDED status key bound at index 1.
        val query = RoomSQLiteQuery.acquire(
            "SELECT * FROM dradario WHERE end_date is NULL AND status=?",
            1,
        )
        query.bindString(1, status)
        val database = dradarioDao.database
        database.assertNotSuspendingTransaction()
        val cursor = androidx.room.util.query(database, query, false, null)
        val entity: DradarioEntity?
        try {
            // Each lookup throws if the column is missing from the result.
            val startDateIndex = getColumnIndexOrThrow(cursor, "start_date")
            val typeIndex = getColumnIndexOrThrow(cursor, "dradario_type")
            val endDateIndex = getColumnIndexOrThrow(cursor, "end_date")
            val createdAtIndex = getColumnIndexOrThrow(cursor, "created_at")
            val updatedAtIndex = getColumnIndexOrThrow(cursor, "updated_at")
            val configIndex = getColumnIndexOrThrow(cursor, "config")
            val statusIndex = getColumnIndexOrThrow(cursor, "status")
            val isSyncedIndex = getColumnIndexOrThrow(cursor, "is_synced")
            // Only the first matching row is read, even if several plans have no end date.
            entity = if (cursor.moveToFirst()) {
                // start_date, created_at and updated_at must be non-null, or an
                // IllegalStateException is thrown. end_date may stay null.
                val startDate = dateConverter.toLocalDate(
                    if (cursor.isNull(startDateIndex)) null else cursor.getLong(startDateIndex),
                ) ?: throw IllegalStateException("Expected NON-NULL 'java.time.LocalDate', but it was NULL.")
                val dradarioType = cursor.getString(typeIndex)
                val endDate = dateConverter.toLocalDate(
                    if (cursor.isNull(endDateIndex)) null else cursor.getLong(endDateIndex),
                )
                val createdAt = dateTimeConverter.toLocalDateTime(
                    if (cursor.isNull(createdAtIndex)) null else cursor.getLong(createdAtIndex),
                ) ?: throw IllegalStateException("Expected NON-NULL 'java.time.LocalDateTime', but it was NULL.")
                val updatedAt = dateTimeConverter.toLocalDateTime(
                    if (cursor.isNull(updatedAtIndex)) null else cursor.getLong(updatedAtIndex),
                ) ?: throw IllegalStateException("Expected NON-NULL 'java.time.LocalDateTime', but it was NULL.")
                val config = cursor.getString(configIndex)
                val entityStatus = cursor.getString(statusIndex)
                // is_synced is stored as an integer, and any nonzero value reads as true.
                val isSynced = cursor.getInt(isSyncedIndex) != 0
                DradarioEntity(
                    startDate, dradarioType, endDate, createdAt, updatedAt,
                    config, entityStatus, isSynced,
                )
            } else {
                null
            }
        } finally {
            // The cursor is closed and the query released even when reading throws.
            cursor.close()
            query.release()
        }
        if (entity != null) {
            val dradario = entity.toPlan(localDataSource.json)
            // A plan of an unsupported kind counts as no active dradario.
            if (dradario !is UnsupportedPlan) {
                return dradario
            }
        }
        return null
    }

    // Rows go by their key, start date and type.
    private suspend fun DbDataSource.deleteDradario(dradario: List<Dradario>) {
        val localDataSource = this as AppLocalDataSource
        val dradarioDao = localDataSource.database.symptomLogDao()
        localDataSource.database.withTransaction {
            // The status and sync flag given here do not affect which rows are removed. All the
            // deletions share one transaction, so they are removed together or not at all.
            dradarioDao.deletionAdapter.handleMultiple(dradario.map { it.toDradarioEntity(localDataSource.json, ChangeType.DELETED, false) })
        }
    }
}
