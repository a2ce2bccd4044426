/*
 * Keeps local health logs and the server in step. sync reads the last sync time from DataStore,
 * pulls the server's changes since then, and applies them in one Room transaction. It then gathers
 * every row still flagged unsynced from the symptoms_logs, menstruation and tracker_logs tables,
 * splitting each table by status into an added and a deleted list. When any list is non-empty, all
 * three are posted together to health-logs and the same lists are marked synced in a second
 * transaction. The new sync time is written last, so a throw anywhere before it leaves the old
 * time in place and the next sync repeats the fetch.
 */
package app.cycle4

import androidx.datastore.preferences.core.edit
import androidx.room.RoomSQLiteQuery
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.query
import androidx.room.withTransaction
import app.config.AppPreferences
import app.config.PrefsDataSource
import app.config.PreferenceKeys
import app.coroutine2.AppLocalDataSource
import app.coroutine2.DbDataSource
import app.cycle.model.ChangeType
import app.cycle.model.Diff
import app.cycle.model.Menstruation
import app.cycle.model.HealthLog as SyncChanges
import app.cycle.model.StatusFinder
import app.coroutine2.toDomain
import app.cycles.epochMillisToDateTime
import app.cycles.toEpochMillis
import app.serialization2.DateConverters
import app.cycles.DateTimeUtils
import app.data.model.DateStatusEntity as MenstruationEntity
import app.data.model.TrackerRecordEntity
import symptoms.SymptomEntity as SymptomLogEntity
import app.network.NetworkApi
import app.network.NetworkDataSource
import app.tracking.model.TrackerLog
import app.user.ResetCycleDataUseCase
import network.model.TrackerLogApiModel
import io.ktor.client.request.post
import io.ktor.client.request.setBody
import kotlinx.coroutines.flow.first
import network.model.HealthLogsApiModel
import network.model.MenstruationSyncApiModel
import network.model.SymptomLogsSetApiModel
import network.model.ListChanges as TrackerLogsSetApiModel
import network.model.SymptomLogApiModel
import quiz.SymptomLog
import java.time.LocalDateTime

/**
 * The data sources are declared by interface, but the methods cast them to AppLocalDataSource,
 * AppPreferences and NetworkApi. Any other implementation fails with ClassCastException on the
 * first call that casts it.
 */
class HealthRepository(
    val dbDataSource: DbDataSource,
    val prefsDataSource: PrefsDataSource,
    private val networkDataSource: NetworkDataSource
) {

    /**
     * Downloads the server's changes since lastSync and converts them with toHealthLog, so every
     * item arrives already flagged synced. ApplySyncPlanAction runs inside withTransaction, so the
     * database writes it makes in the block commit together or roll back together if it throws.
     */
    suspend fun fetchRemoteLogs(lastSync: LocalDateTime) {
        val apiChanges = (networkDataSource as NetworkApi).getHealthLogs(lastSync)
        (dbDataSource as AppLocalDataSource).database.withTransaction {
            ApplySyncPlanAction(this, apiChanges.toHealthLog())()
        }
    }

    suspend fun collectLocalChanges(): SyncChanges {
        val database = (dbDataSource as AppLocalDataSource).database

        // Unsynced symptom logs
        val symptomsDao = database.symptomsDao()
        // The 1 is the number of bind arguments; binding 0 to it selects only the rows not yet
        // synced.
        val symptomsQuery = RoomSQLiteQuery.acquire("SELECT * FROM symptoms_logs WHERE is_synced=?", 1)
        symptomsQuery.bindLong(1, 0)
        symptomsDao.database.assertNotSuspendingTransaction()
        val symptomsCursor = query(symptomsDao.database, symptomsQuery, false, null)
        // A NULL date, created_at or updated_at aborts the whole read with IllegalStateException,
        // and a missing column makes getColumnIndexOrThrow throw. Either way the finally block
        // still closes the cursor and releases the query back to Room.
        val symptomEntities = try {
            val symptomIdIndex = getColumnIndexOrThrow(symptomsCursor, "symptom_id")
            val dateIndex = getColumnIndexOrThrow(symptomsCursor, "date")
            val statusIndex = getColumnIndexOrThrow(symptomsCursor, "status")
            val isSyncedIndex = getColumnIndexOrThrow(symptomsCursor, "is_synced")
            val createdAtIndex = getColumnIndexOrThrow(symptomsCursor, "created_at")
            val updatedAtIndex = getColumnIndexOrThrow(symptomsCursor, "updated_at")
            val entities = ArrayList<SymptomLogEntity>(symptomsCursor.count)
            while (symptomsCursor.moveToNext()) {
                val symptomId = symptomsCursor.getInt(symptomIdIndex)
                val dateValue = if (symptomsCursor.isNull(dateIndex)) null else symptomsCursor.getLong(dateIndex)
                val date = DateConverters.toLocalDate(dateValue)
                    ?: throw IllegalStateException("Expected NON-NULL 'java.time.LocalDate', but it was NULL.")
                val status = symptomsCursor.getString(statusIndex)
                // is_synced is stored as an integer; any non-zero value counts as synced.
                val isSynced = symptomsCursor.getInt(isSyncedIndex) != 0
                val createdAtValue = if (symptomsCursor.isNull(createdAtIndex)) null else symptomsCursor.getLong(createdAtIndex)
                val createdAt = DateConverters.toLocalDateTime(createdAtValue)
                    ?: throw IllegalStateException("Expected NON-NULL 'java.time.LocalDateTime', but it was NULL.")
                val updatedAt = DateConverters.toLocalDateTime(
                    if (symptomsCursor.isNull(updatedAtIndex)) null else symptomsCursor.getLong(updatedAtIndex)
                ) ?: throw IllegalStateException("Expected NON-NULL 'java.time.LocalDateTime', but it was NULL.")
                entities.add(SymptomLogEntity(symptomId, date, status, isSynced, createdAt, updatedAt))
            }
            entities
        } finally {
            symptomsCursor.close()
            symptomsQuery.release()
        }
        val symptomLogs = symptomEntities.map { it.toDomain() }
        // Rows whose status is neither ADDED nor DELETED fall into neither list, so they are left
        // out of both the upload and the lists later handed to MarkChangesSyncedAction. For
        // example, statuses ADDED, DELETED, ADDED give an added list of two and a deleted list of
        // one.
        val symptoms = Diff(
            symptomLogs.filter { it.status == ChangeType.ADDED },
            symptomLogs.filter { it.status == ChangeType.DELETED }
        )

        // Unsynced menstruation days
        val menstruationDao = database.contentPreviewWriter()
        // Menstruation rows are read with only date, status and is_synced; the status string is
        // turned into a ChangeType by StatusFinder.findStatusByKey before the split.
        val menstruationQuery = RoomSQLiteQuery.acquire("SELECT * FROM menstruation WHERE is_synced=?", 1)
        menstruationQuery.bindLong(1, 0)
        menstruationDao.database.assertNotSuspendingTransaction()
        val menstruationCursor = query(menstruationDao.database, menstruationQuery, false, null)
        val menstruationEntities = try {
            val dateIndex = getColumnIndexOrThrow(menstruationCursor, "date")
            val statusIndex = getColumnIndexOrThrow(menstruationCursor, "status")
            val isSyncedIndex = getColumnIndexOrThrow(menstruationCursor, "is_synced")
            val entities = ArrayList<MenstruationEntity>(menstruationCursor.count)
            while (menstruationCursor.moveToNext()) {
                val dateValue = if (menstruationCursor.isNull(dateIndex)) null else menstruationCursor.getLong(dateIndex)
                val date = DateConverters.toLocalDate(dateValue)
                    ?: throw IllegalStateException("Expected NON-NULL 'java.time.LocalDate', but it was NULL.")
                val status = menstruationCursor.getString(statusIndex)
                val isSynced = menstruationCursor.getInt(isSyncedIndex) != 0
                entities.add(MenstruationEntity(date, status, isSynced))
            }
            entities
        } finally {
            menstruationCursor.close()
            menstruationQuery.release()
        }
        val menstruationDays = menstruationEntities.map { entity ->
            Menstruation(entity.date, StatusFinder.findStatusByKey(entity.status), entity.flag)
        }
        val menstruation = Diff(
            menstruationDays.filter { it.status == ChangeType.ADDED },
            menstruationDays.filter { it.status == ChangeType.DELETED }
        )

        // Unsynced tracker logs
        val trackerLogDao = database.trackerLogDao()
        val trackersQuery = RoomSQLiteQuery.acquire("SELECT * FROM tracker_logs WHERE is_synced=?", 1)
        trackersQuery.bindLong(1, 0)
        trackerLogDao.database.assertNotSuspendingTransaction()
        val trackersCursor = query(trackerLogDao.database, trackersQuery, false, null)
        val trackerEntities = try {
            val trackerTypeIndex = getColumnIndexOrThrow(trackersCursor, "tracker_type")
            val dateIndex = getColumnIndexOrThrow(trackersCursor, "date")
            val valueIndex = getColumnIndexOrThrow(trackersCursor, "value")
            val statusIndex = getColumnIndexOrThrow(trackersCursor, "status")
            val isSyncedIndex = getColumnIndexOrThrow(trackersCursor, "is_synced")
            val createdAtIndex = getColumnIndexOrThrow(trackersCursor, "created_at")
            val updatedAtIndex = getColumnIndexOrThrow(trackersCursor, "updated_at")
            val entities = ArrayList<TrackerRecordEntity>(trackersCursor.count)
            while (trackersCursor.moveToNext()) {
                val trackerType = trackersCursor.getString(trackerTypeIndex)
                val dateValue = if (trackersCursor.isNull(dateIndex)) null else trackersCursor.getLong(dateIndex)
                val date = DateConverters.toLocalDate(dateValue)
                    ?: throw IllegalStateException("Expected NON-NULL 'java.time.LocalDate', but it was NULL.")
                // The tracker value column is read as a float and carried through unchanged to the
                // upload.
                val value = trackersCursor.getFloat(valueIndex)
                val status = trackersCursor.getString(statusIndex)
                val isSynced = trackersCursor.getInt(isSyncedIndex) != 0
                val createdAtValue = if (trackersCursor.isNull(createdAtIndex)) null else trackersCursor.getLong(createdAtIndex)
                val createdAt = DateConverters.toLocalDateTime(createdAtValue)
                    ?: throw IllegalStateException("Expected NON-NULL 'java.time.LocalDateTime', but it was NULL.")
                val updatedAt = DateConverters.toLocalDateTime(
                    if (trackersCursor.isNull(updatedAtIndex)) null else trackersCursor.getLong(updatedAtIndex)
                ) ?: throw IllegalStateException("Expected NON-NULL 'java.time.LocalDateTime', but it was NULL.")
                entities.add(TrackerRecordEntity(trackerType, date, value, status, isSynced, createdAt, updatedAt))
            }
            entities
        } finally {
            trackersCursor.close()
            trackersQuery.release()
        }
        val trackerLogs = trackerEntities.map { it.toDomain() }
        val trackers = Diff(
            trackerLogs.filter { it.status == ChangeType.ADDED },
            trackerLogs.filter { it.status == ChangeType.DELETED }
        )

        // When no row is unsynced, all three Diffs hold empty lists; sync checks hasChanges on
        // each before posting anything.
        return SyncChanges(symptoms, menstruation, trackers)
    }

    suspend fun sync() {
        val preferences = prefsDataSource as AppPreferences
        // first() takes a single snapshot of the DataStore preferences rather than observing them.
        val data = with(preferences) { context.dataStore }.data
        // A user who never synced fetches from MIN_DATE.
        val lastSync = data.first()[PreferenceKeys.healthLogsSyncDateKey]?.epochMillisToDateTime() ?: ResetCycleDataUseCase.MIN_DATE
        // Server changes are applied before the local unsynced rows are read, so that read sees
        // the database after those writes.
        fetchRemoteLogs(lastSync)

        val changes = collectLocalChanges()
        val symptoms = changes.symptoms
        val menstruation = changes.menstruation
        val trackers = changes.trackers
        // When all three Diffs are empty, nothing is posted or marked, but the sync time below is
        // still advanced.
        if (symptoms.hasChanges() || menstruation.hasChanges() || trackers.hasChanges()) {
            val networkApi = networkDataSource as NetworkApi
            // Symptom logs are sent without their status; added or deleted is carried only by the
            // list each model is placed in.
            val symptomsBody = SymptomLogsSetApiModel(
                symptoms.added.map { it.toApiModel() },
                symptoms.deleted.map { it.toApiModel() }
            )
            // Menstruation days go to the server as formatted date strings only.
            val menstruationBody = MenstruationSyncApiModel(
                menstruation.added.map { DateTimeUtils.formatDate(it.date) },
                menstruation.deleted.map { DateTimeUtils.formatDate(it.date) }
            )
            val trackersBody = TrackerLogsSetApiModel(
                trackers.added.map { it.toApiModel() },
                trackers.deleted.map { it.toApiModel() }
            )
            val body = HealthLogsApiModel(symptomsBody, menstruationBody, trackersBody)
            // The response is not read here; marking below runs only if post returns without
            // throwing.
            networkApi.client.post("health-logs") {
                setBody(body)
            }

            (dbDataSource as AppLocalDataSource).database.withTransaction {
                // The Diffs that were posted are the ones marked, so rows changed after
                // collectLocalChanges read them are not included.
                MarkChangesSyncedAction(this, symptoms, menstruation, trackers)()
            }
        }

        // The next sync fetches remote changes from two seconds after now.
        val nextSyncTime = LocalDateTime.now().plusSeconds(2L)
        // Stored as epoch millis under the same key that sync reads at its start.
        with(preferences) { context.dataStore }.edit { it[PreferenceKeys.healthLogsSyncDateKey] = nextSyncTime.toEpochMillis() }
    }

    // The server's changes as the local rows hold them: synced, each in its added or deleted list.
    private fun HealthLogsApiModel.toHealthLog(): SyncChanges {
        // One timestamp is taken per conversion, so every default created or updated time in a
        // batch is the same.
        val now = LocalDateTime.now()
        // The fourth argument, true, marks each server symptom as already synced. A missing
        // createdAt or updatedAt falls back to now.
        fun symptomLog(log: SymptomLogApiModel, status: ChangeType) = SymptomLog(
            log.symptomId, DateTimeUtils.parseDate(log.day), status, true,
            log.createdAt?.let(DateTimeUtils::parseDateTime) ?: now, log.updatedAt?.let(DateTimeUtils::parseDateTime) ?: now,
        )
        // Tracker logs from the server keep the server's status string but always get now for both
        // timestamps, and they are flagged synced.
        fun trackerLog(log: TrackerLogApiModel) =
            TrackerRecordEntity(log.trackerType, DateTimeUtils.parseDate(log.day), log.value, log.status, true, now, now).toDomain()
        return SyncChanges(
            Diff(symptoms.added.map { symptomLog(it, ChangeType.ADDED) }, symptoms.deleted.map { symptomLog(it, ChangeType.DELETED) }),
            Diff(
                menstruation.added.map { Menstruation(DateTimeUtils.parseDate(it), ChangeType.ADDED, true) },
                menstruation.deleted.map { Menstruation(DateTimeUtils.parseDate(it), ChangeType.DELETED, true) },
            ),
            Diff(trackers.added.map(::trackerLog), trackers.deleted.map(::trackerLog)),
        )
    }

    /**
     * Only the formatted date and symptomId are sent; the caller's choice of list tells the server
     * whether the log was added or deleted.
     */
    private fun SymptomLog.toApiModel() = SymptomLogApiModel(DateTimeUtils.formatDate(date), symptomId)

    /**
     * Tracker type and status are sent as their key strings, with the date formatted and the value
     * unchanged.
     */
    private fun TrackerLog.toApiModel() = TrackerLogApiModel(trackerType.key, DateTimeUtils.formatDate(date), value, status.key)
}
