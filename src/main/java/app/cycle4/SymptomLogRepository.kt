/*
 * Keeps a symptoms catalogue, held by SymptomRepository, that is filled from a JSON config file at
 * construction and from the network by updateConfig, and reads and writes symptom logs in Room.
 * The observe methods build raw queries on symptoms_logs and wrap them in flows that emit again
 * whenever that table changes, mapping each entity to a domain log. The list builders read the
 * catalogue's symptoms and categories, and buildSymptomList chooses categories by tracking goal,
 * cycle phase and, in pregnancy, a gestation value that sets a leading card. syncSymptoms and
 * replaceLogs change logs inside database transactions.
 */
package app.cycle4

import android.content.Context
import quiz.Category as ItemEntry
import quiz.Symptom as ColorOption
import quiz.SymptomLog
import symptoms.SymptomEntity
import app.coroutine2.toDomain
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import java.util.concurrent.Callable
import catalog.CategoryFilters
import app.calendar.filters.ConstantsHolder as SymptomRepository
import app.model.CategoryApiModel
import app.model.ConflictApiModel
import app.model.SymptomApiModel as ContentSectionApiModel
import app.serialization2.DateConverters
import app.data.dao.SymptomLogQuery as SymptomLogsQueryCallable
import app.coroutine2.AppLocalDataSource
import app.coroutine2.DbDataSource
import app.cycle2.TrackingGoal
import app.util3.AppHelpers
import app.di3.ImageLoaderProvider
import app.serialization.ContextHolder
import app.serialization.ContextSource
import mappers.toDisplayItem
import mappers.toColorOption
import app.cycle.model.CycleDayType
import app.cycle.model.ChangeType as LogStatus
import app.config.PrefsDataSource
import app.network.NetworkApi
import app.model2.PregnancyGoal as UserGoal
import androidx.room.CoroutinesRoom
import androidx.room.RoomSQLiteQuery
import androidx.room.withTransaction
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import java.time.LocalDate
import java.io.File
import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.Json
import network.model.SymptomApiModel

/**
 * Construction and most methods cast dbDataSource to AppLocalDataSource, and init casts
 * localeDataProvider to ContextHolder, so any other implementation fails with ClassCastException.
 */
class SymptomLogRepository(
    val dbDataSource: DbDataSource,
    prefsDataSource: PrefsDataSource,
    imageLoaderFactory: ImageLoaderProvider,
    localeDataProvider: ContextSource,
    appContext: Context
) {

    /**
     * Assigned once in init from the device language; fillConfig replaces its holder's context
     * (the symptoms) and registry (the categories), which every list builder below reads.
     */
    val symptomRepository: SymptomRepository

    val context: Context = appContext

    val prefsDataSource: PrefsDataSource = prefsDataSource

    val imageLoaderFactory: ImageLoaderProvider = imageLoaderFactory

    // The symptoms config as the last sync stored it: the sync skips the download for 14 days, so each start reads it back.
    private val configFile = File(appContext.filesDir, "symptoms_config.json")

    /**
     * The catalogue object must exist before fillConfig runs, because fillConfig writes into its
     * holder.
     */
    init {
        val localeContext = localeDataProvider as ContextHolder
        // The SupervisorJob keeps a failure of the launched work from cancelling the scope.
        val scope = CoroutineScope(Dispatchers.IO + SupervisorJob())
        val locale = AppHelpers.currentLocale((localeContext).context)
        symptomRepository = SymptomRepository(locale.language)
        // With no file, the catalogue keeps whatever the SymptomRepository constructor put into it
        // until updateConfig runs.
        if (configFile.exists()) {
            try {
                // kotlinx.serialization's SerializationException extends IllegalArgumentException,
                // so the catch below also covers malformed or mismatched JSON; an IOException from
                // readText is not caught.
                fillConfig(Json.decodeFromString(configFile.readText()))
            } catch (e: IllegalArgumentException) {
                // An unreadable file is dropped, so the next sync downloads the config again.
                configFile.delete()
            }
        }
        // Launched last, after every field is set. It runs on the IO dispatcher and may still be
        // running after the constructor returns.
        scope.launch(block = LoadThumbnailsAction(this, null) as suspend CoroutineScope.() -> Unit)
    }

    /** Stores the symptoms config that the backend serves, in its file and in the catalogue. */
    suspend fun updateConfig(network: NetworkApi) {
        // Both requests run one after the other. If either throws, neither the file nor the
        // catalogue changes.
        val config = network.getSymptoms() to network.getSymptomCategories()
        // The file is written before the catalogue is filled, so a failed write leaves the
        // catalogue as it was.
        configFile.writeText(Json.encodeToString(config))
        fillConfig(config)
    }

    /** Fills the catalogue. The config's texts come in one language and are kept under "en", the catalogue's fallback. */
    private fun fillConfig(config: Pair<List<SymptomApiModel>, List<CategoryApiModel>>) {
        // Each symptom becomes one entry: a null description or colour becomes an empty string,
        // and conflicting ids turn from Int to String, so 7 becomes "7".
        symptomRepository.holder.context = config.first.map {
            ConflictApiModel(it.id, mapOf("en" to it.title), mapOf("en" to it.description.orEmpty()), it.imageUrl, it.color.orEmpty(), it.conflictedSymptomIds.map(Int::toString))
        }
        symptomRepository.holder.registry = config.second
    }

    /**
     * Returns null whenever the file is missing, for example after init deleted an unreadable one,
     * even if prefs still hold a date.
     */
    suspend fun loadConfigSyncDate(): LocalDate? =
        if (configFile.exists()) prefsDataSource.getSymptomsConfigSyncDate() else null

    suspend fun saveConfigSyncDate(date: LocalDate) = prefsDataSource.setSymptomsConfigSyncDate(date)

    /**
     * Because start and end are the same date, the range query matches the same rows as an
     * equality on date.
     */
    fun observeLogsForDay(date: LocalDate): Flow<List<SymptomLog>> {
        val local = dbDataSource as AppLocalDataSource
        // The logs of that day, whenever they were tapped.
        val start = date
        val end = date
        val status = LogStatus.ADDED.key
        val dao = local.database.symptomsDao()
        // The argument count passed to acquire must equal the number of placeholders: status,
        // start, end.
        val query = RoomSQLiteQuery.acquire("SELECT * FROM symptoms_logs WHERE status=? AND date >= ? AND date <= ?", 3)
        query.bindString(1, status)
        val startValue = DateConverters.fromDate(start)
        // If the converter gives null, NULL is bound. In SQL, a comparison with NULL is never
        // true, so the flow then emits empty lists.
        if (startValue == null) {
            query.bindNull(2)
        } else {
            query.bindLong(2, startValue)
        }
        val endValue = DateConverters.fromDate(end)
        if (endValue == null) {
            query.bindNull(3)
        } else {
            query.bindLong(3, endValue)
        }
        val callable = SymptomLogsQueryCallable(dao, query, 6)
        // With the table list ["symptoms_logs"], the callable runs again on every invalidation of
        // that table, so the flow emits the current rows after each write.
        val flow = CoroutinesRoom.createFlow(dao.database, false, arrayOf("symptoms_logs"), callable as Callable<List<SymptomEntity>>)
        // Each emission is a whole list, converted entity by entity to domain logs.
        return flow.map { logs -> logs.map { it.toDomain() } }
    }

    /**
     * Emits every log whose status is ADDED, whatever its date.
     */
    fun observeAddedLogs(): Flow<List<SymptomLog>> {
        val dao = (dbDataSource as AppLocalDataSource).database.symptomsDao()
        val status = LogStatus.ADDED.key
        val query = RoomSQLiteQuery.acquire("SELECT * FROM symptoms_logs WHERE status=?", 1)
        query.bindString(1, status)
        val callable = SymptomLogsQueryCallable(dao, query, 1)
        val flow = CoroutinesRoom.createFlow(dao.database, false, arrayOf("symptoms_logs"), callable as Callable<List<SymptomEntity>>)
        return flow.map { logs -> logs.map { it.toDomain() } }
    }

    fun observeLogsWithDate(date: LocalDate): Flow<List<SymptomLog>> {
        val local = dbDataSource as AppLocalDataSource
        val dao = local.database.symptomsDao()
        val status = LogStatus.ADDED.key
        // Here the date placeholder comes first and status second, so the bind indices are the
        // reverse of observeLogsForDay's.
        val query = RoomSQLiteQuery.acquire("SELECT * FROM symptoms_logs WHERE date = ? AND status=?", 2)
        val dateValue = DateConverters.fromDate(date)
        if (dateValue == null) {
            query.bindNull(1)
        } else {
            query.bindLong(1, dateValue)
        }
        query.bindString(2, status)
        val callable = SymptomLogsQueryCallable(dao, query, 0)
        val flow = CoroutinesRoom.createFlow(dao.database, false, arrayOf("symptoms_logs"), callable as Callable<List<SymptomEntity>>)
        return flow.map { logs -> logs.map { it.toDomain() } }
    }

    /** The signs categories of the stored symptoms catalogue, by cycle phase (SymptomMapUseCase). */
    val symptomSignRules: SymptomSignRules
        get() = SymptomSignRules(symptomRepository.holder.registry)

    /**
     * Converts every category in the registry to its symptoms in the user's language, then turns
     * each into a display item.
     */
    fun getAllSymptoms(): ArrayList<ItemEntry> {
        val language = symptomRepository.userLanguage
        return ArrayList(
            symptomRepository.toSymptomModels(
                language,
                symptomRepository.holder.registry
            ).map { item: ContentSectionApiModel ->
                item.toDisplayItem()
            })
    }

    fun buildSymptomList(
        gestationWeeks: Int?,
        gender: String?,
        cyclePhase: CycleDayType,
        userGoal: UserGoal,
        hasPeriods: Boolean,
        noPeriods: Boolean
    ): ArrayList<ItemEntry> {
        val goal: String = userGoal.keyValue
        val phaseKey = cyclePhase.keyValue

        // This shadows the parameter. It is true only for the exact string "sex", so null or any
        // other value gives false.
        val gender = gender == "sex"
        // Only the three goals below produce symptoms; any other goal key gives an empty list.
        val symptoms: List<ContentSectionApiModel> = when {
            (goal == TrackingGoal.TRACK_CYCLE.value) ->
                if (phaseKey == null) {
                    // A phase with no key gives no symptoms, rather than a list built without one.
                    emptyList()
                } else symptomRepository.buildSymptoms(
                    goal, phaseKey, gender, hasPeriods
                )

            (goal == TrackingGoal.GET_PREGNANT.value) ->
                if (phaseKey == null) {
                    emptyList()
                } else  symptomRepository.buildSymptoms(
                    goal, phaseKey, gender, hasPeriods
                )

            (goal == TrackingGoal.TRACK_PREGNANCY.value) -> {
                // A mutable copy, so the removals below never change the stored registry.
                val categories: MutableList<CategoryApiModel> =
                    symptomRepository.holder.registry.toMutableList()

                // removeAll matches categories by equals, so only entries equal to those in the
                // filter lists are dropped.
                categories.removeAll(CategoryFilters.hiddenInPregnancy)
                // A null gestation value keeps the hiddenAfterDay90 categories. For example, 91
                // removes them and 90 keeps them.
                if (gestationWeeks != null && gestationWeeks > 90) {
                    categories.removeAll(CategoryFilters.hiddenAfterDay90)
                }
                categories.removeAll(CategoryFilters.alsoHiddenInPregnancy)

                // first throws NoSuchElementException when no category has this textId. The lookup
                // runs even when gestationWeeks is null, so every pregnancy list needs the card in
                // the registry.
                val weekCard = symptomRepository.holder.registry.first { it.textId == "pregnancy_this_week" }
                // A null value skips the block, so no week card is added and the categories go on
                // without it.
                gestationWeeks?.let { week ->
                    val symptomsCard = symptomRepository.holder.registry.first { it.textId == "pregnancy_signs" }
                    var symptomIds: List<Int> = symptomsCard.content
                    // Values in 1..35 keep the card's own list; values matching no range get none.
                    if (week in 36..42) {
                        symptomIds = listOf(43, 50, 97, 48, 96, 56, 59, 98)
                    } else if (week in 43..49) {
                        symptomIds = listOf(137, 43, 50, 97, 46, 96, 56, 59)
                    } else if (week in 50..56) {
                        symptomIds = listOf(95, 43, 50, 97, 120, 96, 56, 59)
                    } else if (week in 57..63) {
                        symptomIds = listOf(137, 133, 95, 43, 50, 97, 96, 56, 59)
                    } else if (week in 64..70) {
                        symptomIds = listOf(95, 43, 50, 97, 120, 96, 56, 59)
                    } else if (week in 71..77) {
                        symptomIds = listOf(137, 135, 95, 43, 50, 97, 96, 56, 59)
                    } else if (week in 78..84) {
                        symptomIds = listOf(137, 136, 21, 56, 47, 118, 95, 59, 68)
                    } else if (week in 85..91) {
                        symptomIds = listOf(95, 43, 50, 97, 46, 96, 56, 47)
                    } else if (week in 92..98) {
                        symptomIds = listOf(21, 56, 47, 118, 95, 59, 68, 96)
                    } else if (week in 99..105) {
                        symptomIds = listOf(95, 54, 68, 59, 117, 96, 121, 122)
                    } else if (week in 106..112) {
                        symptomIds = listOf(137, 48, 130, 47, 132, 118, 120)
                    } else if (week in 113..133) {
                        symptomIds = listOf(53, 95, 21, 96, 117, 121, 122, 115)
                    } else if (week in 134..161) {
                        symptomIds = listOf(
                            137,
                            136,
                            111,
                            47,
                            51,
                            54,
                            132,
                            96,
                            115
                        )
                    } else if (week in 162..168) {
                        symptomIds = listOf(126, 115, 132, 114, 111, 47, 51, 96)
                    } else if (week in 169..175) {
                        symptomIds = listOf(
                            137,
                            132,
                            51,
                            121,
                            50,
                            46,
                            130,
                            115,
                            43
                        )
                    } else if (week in 176..182) {
                        symptomIds = listOf(117, 118, 112, 122, 121, 111, 56, 96)
                    } else if (week in 183..189) {
                        symptomIds = listOf(
                            137,
                            117,
                            118,
                            112,
                            122,
                            121,
                            111,
                            115,
                            43
                        )
                    } else if (week in 190..196) {
                        symptomIds = listOf(117, 118, 112, 122, 121, 111, 56, 96)
                    } else if (week in 197..203) {
                        symptomIds = listOf(
                            137,
                            117,
                            118,
                            112,
                            122,
                            121,
                            111,
                            115,
                            43
                        )
                    } else if (week in 204..210) {
                        symptomIds = listOf(53, 118, 130, 58, 112, 56, 96, 117)
                    } else if (week in 211..217) {
                        symptomIds = listOf(
                            137,
                            117,
                            118,
                            130,
                            122,
                            121,
                            111,
                            115,
                            57
                        )
                    } else if (week in 218..224) {
                        symptomIds = listOf(110, 58, 130, 121, 122, 57, 120, 118)
                    } else if (week in 225..231) {
                        symptomIds = listOf(
                            110,
                            137,
                            113,
                            121,
                            123,
                            118,
                            130,
                            57,
                            115
                        )
                    } else if (week in 232..238) {
                        symptomIds = listOf(
                            110,
                            137,
                            113,
                            121,
                            123,
                            118,
                            130,
                            57,
                            96
                        )
                    } else if (week in 239..245) {
                        symptomIds = listOf(
                            110,
                            21,
                            113,
                            121,
                            123,
                            118,
                            130,
                            57,
                            115
                        )
                    } else if (week in 246..252) {
                        symptomIds = listOf(110, 137, 21, 121, 123, 117, 118, 111, 119)
                    } else if (week in 253..259) {
                        symptomIds = listOf(
                            110,
                            137,
                            117,
                            118,
                            112,
                            122,
                            124,
                            111,
                            119
                        )
                    } else if (week in 260..266) {
                        symptomIds = listOf(
                            110,
                            137,
                            117,
                            118,
                            112,
                            122,
                            124,
                            111,
                            119,
                            4,
                            23
                        )
                    } else if (week in 267..273) {
                        // The ranges 267..273, 274..287 and 288 upward all give this same
                        // twelve-id list.
                        symptomIds =
                            listOf(110, 137, 117, 118, 112, 122, 124, 111, 119, 4, 23, 67)
                    } else if (week in 274..287) {
                        symptomIds =
                            listOf(110, 137, 117, 118, 112, 122, 124, 111, 119, 4, 23, 67)
                    } else if (week in 288..Int.MAX_VALUE) {
                        symptomIds =
                            listOf(110, 137, 117, 118, 112, 122, 124, 111, 119, 4, 23, 67)
                    } else if (week !in 1..35) {
                        symptomIds = emptyList()
                    }

                    // A mutable copy, so id 110 can be dropped without touching the card's own
                    // list.
                    val symptomIdsFilter = symptomIds.toMutableList()
                    // 110 stays only when noPeriods is true. For example, 220 with noPeriods false
                    // takes the eight ids of 218..224, and remove drops the single 110, leaving
                    // seven.
                    if (!noPeriods) {
                        symptomIdsFilter.remove(110)
                    }

                    // A copy of the week card where only the content changes. Every named field is
                    // carried over from weekCard.
                    val d = CategoryApiModel(
                        id = weekCard.id,
                        textId = weekCard.textId,
                        title = weekCard.title,
                        description = weekCard.description,
                        type = weekCard.type,
                        articleLinkId = weekCard.articleLinkId,
                        content = symptomIdsFilter
                    )
                    // Inserted at index 0, so the week card comes before every other category.
                    categories.add(0, d)
                }

                symptomRepository.toSymptomModels(symptomRepository.userLanguage, categories)
            }

            else -> emptyList()
        }

        // Every branch ends here, so every goal's result is converted to display items the same
        // way.
        return ArrayList(symptoms.map { item: ContentSectionApiModel ->
            item.toDisplayItem()
        })
    }

    /**
     * Toggles the log of a symptom on a date: a logged one is removed (a synced one stays, marked
     * deleted, until the health-logs sync sends it), else it is logged, not yet synced.
     */
    suspend fun syncSymptoms(key: app.user.DatedCycleDay) {
        // The cast fails unless the data source is an AppLocalDataSource.
        val local = this.dbDataSource as AppLocalDataSource
        // The read and the write below run in one transaction, so no other transaction can change
        // the log between the lookup and the toggle.
        local.database.withTransaction {
            // One timestamp serves as both created and updated time of a new log, and as updated
            // time of a deletion mark.
            val now = java.time.LocalDateTime.now()
            // dayNumber is used as the symptom id of the lookup. Only a log on key.date with
            // status ADDED counts, so a deletion mark is ignored and the next toggle logs the
            // symptom again.
            val logged = local.getSymptomLogsByIds(listOf(key.dayNumber)).firstOrNull { it.date == key.date && it.status == LogStatus.ADDED }
            when {
                // No added log on that date: a new ADDED log is saved, not yet synced.
                logged == null -> local.saveSymptomLogs(listOf(SymptomLog(key.dayNumber, key.date, LogStatus.ADDED, false, now, now)))
                // A synced log gets a DELETED log for the same symptom and date, not yet synced,
                // keeping the original creation time.
                logged.isSynced -> local.saveSymptomLogs(listOf(SymptomLog(key.dayNumber, key.date, LogStatus.DELETED, false, logged.createdAt, now)))
                else -> local.deleteSymptomLog(logged)
            }
        }
    }

    /**
     * String::toInt throws NumberFormatException on an id that is not a number. The mapping runs
     * inside the transaction before any deletion, so nothing is deleted then.
     */
    suspend fun replaceLogs(symptomIds: List<String>, day: LocalDate) {
        val local = this.dbDataSource as AppLocalDataSource
        // The day's logs of these symptoms are deleted in one transaction.
        local.database.withTransaction {
            // Matching is by date only, so logs of any status on that day are deleted, deletion
            // marks included.
            local.getSymptomLogsByIds(symptomIds.map(String::toInt)).filter { it.date == day }.forEach { local.deleteSymptomLog(it) }
        }
    }

    fun getSymptomsList(): ArrayList<ColorOption> {
        // Every conflict entry the catalogue returns becomes one colour option, in the catalogue's
        // order.
        return ArrayList(symptomRepository.getConflicts().map(::toColorOption))
    }

    fun getSymptomsByIds(ids: List<String>): ArrayList<ColorOption> {
        // The symptoms that fillConfig last stored.
        val symptoms = symptomRepository.holder.context
        // Matching compares each symptom's id as a string with the given ids, so "7" matches 7 but
        // "07" does not. Results keep the catalogue's order, not the order of ids, and a repeated
        // id does not repeat a symptom.
        val filtered = ArrayList(symptoms.filter { s -> ids.contains(s.id.toString()) })

        // Each match becomes an item entry through the catalogue's own extension, then a colour
        // option.
        return ArrayList(filtered.map { symptom -> with(symptomRepository) { symptom.toItemEntry() } }
            .map(::toColorOption))
    }
}
