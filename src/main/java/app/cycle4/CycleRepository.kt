/*
 * Keeps a live list of calculated cycles and syncs pregnancy entries with the server. Seven local
 * flows (user, derived length settings, current date, menstruation dates, three symptom logs,
 * contraception plans and pregnancies) are combined in the constructor and passed to
 * BuildCycleDataLambda. Each result is emitted into cycleFlow, which replays its latest list to
 * readers and to the current-cycle and cycle-start tracking flows. Pregnancy sync first applies
 * server changes, then uploads pending local ones, and finally stores the new sync time. Every
 * local query casts dbSource to AppLocalDataSource.
 */
package app.cycle4

import analytics.AnalyticsManager
import app.config.PrefsDataSource
import app.coroutine2.AppLocalDataSource
import app.coroutine2.DbDataSource
import app.cycle.model.ChangeType
import app.cycle.model.Cycle
import app.cycle.model.CycleDay
import app.cycle.model.CycleDayType
import app.cycle.model.Diff
import app.cycle.model.SyncableModel
import app.cycle2.CycleConfig
import app.cycles.DateTimeUtils
import app.date.CurrentDateObserver
import app.daycontent.createCycleDayInfo
import app.daycontent.createPregnancyDayInfo
import app.model2.CycleRegularity
import app.model2.PregnancyGoal
import app.network.NetworkDataSource
import app.period.usecase.PregnancyDateCalculator
import app.tracking.UserTask
import pregnancy2.Category
import pregnancy2.OvulationRecord as Pregnancy
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.shareIn
import kotlinx.coroutines.launch
import java.time.LocalDate
import java.time.LocalDateTime
import java.time.temporal.ChronoUnit
import java.util.ArrayList
import java.util.LinkedHashMap

/**
 * Work started here runs on the IO dispatcher for as long as the instance lives, since the scope
 * is never cancelled in this class.
 */
class CycleRepository(
    val dbSource: DbDataSource,
    private val networkDataSource: NetworkDataSource,
    val prefsDataSource: PrefsDataSource,
    currentDateObserver: CurrentDateObserver,
    private val analyticsManager: AnalyticsManager,
) {

    /**
     * SupervisorJob keeps one failed child, such as a failed user save, from cancelling the
     * recalculation and tracking flows.
     */
    private val scope = CoroutineScope(Dispatchers.IO + SupervisorJob())

    // Latest calculated cycles
    val cycleFlow = MutableSharedFlow<List<Cycle>>(replay = 1, extraBufferCapacity = 1)

    /**
     * LocalDate.now() is read only when cycleFlow emits, so this value changes when a
     * recalculation runs, which a new date from currentDateFlow triggers. It is null when no cycle
     * contains today.
     */
    val currentCycle = cycleFlow
        .map { cycles -> cycles.firstOrNull { cycle -> cycle.containsDate(LocalDate.now()) } }
        .shareIn(scope, SharingStarted.Eagerly, replay = 1)

    init {
        // The cast throws ClassCastException if dbSource is any other DbDataSource implementation.
        val localSource = dbSource as AppLocalDataSource
        // Ovulation test logs: positive, negative and faint line
        val settingsFlow = combine(
            localSource.observeSymptomLogs(1),
            localSource.observeSymptomLogs(2),
            localSource.observeSymptomLogs(81),
        ) { first, second, third -> Triple(first, second, third) }
        // A new date triggers a full recalculation, so predictions move forward with the day.
        val currentDateFlow = currentDateObserver.observe()
        val menstruationDatesFlow = localSource.database.contentPreviewWriter()
            .observeDatesByStatus(ChangeType.ADDED.key)
        val userFlow = localSource.observeUser()
            .distinctUntilChanged()
        // Predicted lengths win when positive; without a user, 29 and 5 days are used
        val cycleInfoFlow = userFlow.map { user ->
            CycleConfig(
                user?.predictedCycleLength?.takeIf { it > 0f } ?: user?.defaultCycleLength?.toFloat() ?: 29f,
                user?.predictedPeriodLength?.takeIf { it > 0f } ?: user?.defaultPeriodLength?.toFloat() ?: 5f,
                user?.isFertilityPredictionEnabled ?: true,
                user?.isPeriodPredictionEnabled ?: true,
            )
        }
        // Contraception plans
        val trackedDaysFlow = localSource.observeDradario()
        val pregnanciesFlow = localSource.observePregnancies()

        // Recalculates cycles whenever any of their inputs change
        combine(
            combine(cycleInfoFlow, currentDateFlow, menstruationDatesFlow) { first, second, third ->
                Triple(first, second, third)
            },
            combine(userFlow, settingsFlow, trackedDaysFlow) { first, second, third ->
                Triple(first, second, third)
            },
            pregnanciesFlow,
        ) { (cycleInfo, currentDate, menstruationDates), (user, settings, trackedDays), pregnancies ->
            BuildCycleDataLambda(this@CycleRepository)(
                user, currentDate, menstruationDates, cycleInfo, settings.toList(), trackedDays, pregnancies,
            )
        }
            .onEach { cycles -> cycleFlow.emit(cycles) }
            .launchIn(scope)

        // Tracks a cycle start each time the last cycle in the list changes. distinctUntilChanged
        // relies on Cycle equality, so a recalculation that yields an equal last cycle sends no
        // event.
        cycleFlow
            .map { cycles -> cycles.lastOrNull() }
            .distinctUntilChanged()
            .onEach { cycle -> if (cycle != null) trackCycleStart(cycle) }
            .launchIn(scope)
    }

    /**
     * An entry counts as active only if its status is ACTIVE and it has no finishedAt. The first
     * such entry in list order is returned, or null.
     */
    fun observeActivePregnancy() =
        (dbSource as AppLocalDataSource).observePregnancies()
            .map { pregnancies -> pregnancies.firstOrNull { it.pregnancyStatus == Category.ACTIVE && it.finishedAt == null } }

    /**
     * Reads the replay cache without suspending, so it returns null until the first calculation
     * has been emitted.
     */
    fun findDayByDate(date: LocalDate): CycleDay? =
        cycleFlow.replayCache.firstOrNull()
            ?.flatMap { cycle -> cycle.cycleDays }
            ?.firstOrNull { day -> day.date == date }

    /**
     * Emits on every recalculation, including null when no calculated day has this date.
     */
    fun observeDay(date: LocalDate) = cycleFlow.map { cycles ->
        cycles.flatMap { cycle ->
            cycle.cycleDays.filter { day ->
                day.date == date
            }
        }.firstOrNull()
    }

    /**
     * Suspends until a user row exists. It returns the stored value as is, even zero, unlike
     * cycleInfoFlow, which replaces non-positive values with the default.
     */
    suspend fun getAverageCycleLength(): Float =
        (dbSource as AppLocalDataSource).database.userQueryDao().observeUser()
            .filterNotNull()
            .first()
            .predictedCycleLength

    /**
     * Returns the cached list at once if there is one; otherwise it waits for the first
     * calculation.
     */
    suspend fun getCycles(): List<Cycle> =
        cycleFlow.replayCache.firstOrNull() ?: cycleFlow.first()

    /**
     * Entries without updatedAt are ignored, and the result is null when none remain.
     */
    suspend fun getLatestEntry(): Pregnancy? =
        (dbSource as AppLocalDataSource).observePregnancies().first()
            .filter { entry -> entry.updatedAt != null }
            .maxByOrNull { entry -> entry.updatedAt!! }

    suspend fun getAveragePeriodLength(): Float =
        (dbSource as AppLocalDataSource).database.userQueryDao().observeUser()
            .filterNotNull()
            .first()
            .predictedPeriodLength

    suspend fun getCycleDayInfo(
        goal: PregnancyGoal,
        day: LocalDate,
    ): UserTask? {
        val today = LocalDate.now()
        // The cycle must contain both the requested day and today. A day from a past or future
        // cycle therefore gives null.
        val cycle = getCycles().firstOrNull { cycle ->
            cycle.containsDate(day) && cycle.containsDate(today)
        } ?: return null
        val dayData = cycle.cycleDays.firstOrNull { dayData -> dayData.date == day } ?: return null
        // Keys are compared rather than the goal objects themselves. The pregnancy branch uses
        // only the day's index in its phase.
        return if (goal.key == PregnancyGoal.TrackPregnancy.key) {
            createPregnancyDayInfo(dayData.dayInPhase, false)
        } else {
            createCycleDayInfo(dayData.phase.id, dayData.dayInPhase, goal.keyValue)
        }
    }

    suspend fun deleteEntryById(id: Int) {
        val localSource = dbSource as AppLocalDataSource
        val entry = localSource.getPregnancy(id) ?: return
        // An entry with a remoteId is kept as a DELETED change with synced false, so the next
        // syncCycleData uploads the deletion.
        if (entry.remoteId != null) {
            // Known to the server: mark as deleted so the removal gets synced
            localSource.updatePregnancy(SyncableModel(entry, ChangeType.DELETED, false))
        } else {
            // Local only
            localSource.deletePregnancies(listOf(entry))
        }
    }

    /**
     * 1. Applies the server changes made since the last sync to the local database
     * 2. Sends pending local changes to the server and stores the result
     * 3. Saves the new sync time
     */
    suspend fun syncCycleData() {
        val lastSyncTime = prefsDataSource.getLastPregnancySyncTime()
        val remoteDiff = networkDataSource.getPregnancies(lastSyncTime)
        val localSource = dbSource as AppLocalDataSource
        // This snapshot is taken before anything is saved. Both the remote and the uploaded
        // entries are matched against it.
        val localEntries = localSource.getPregnancies()
        // Remote entries take the id of a local entry with the same remoteId or start, so saving
        // overwrites that row. A null id is left when nothing matches.
        val added = remoteDiff.added.map { entry ->
            SyncableModel(
                entry.copy(id = findMatchingEntry(localEntries, entry)?.id),
                ChangeType.ADDED,
                true,
            )
        }
        // Remote deletions get the local id in the same way, so the matching local row is the one
        // removed.
        val deleted = remoteDiff.deleted.map { entry ->
            entry.copy(id = findMatchingEntry(localEntries, entry)?.id)
        }
        localSource.savePregnancies(ArrayList(added))
        localSource.deletePregnancies(deleted)

        // Runs after the remote changes are stored, so pending changes are read from the updated
        // table.
        val pendingChanges = localSource.getUnsyncedPregnancies()
        if (pendingChanges.isNotEmpty()) {
            // Deletions are sent only for entries that have a remoteId. Local-only deletions never
            // reach the server, and deleteEntryById already removes those rows directly.
            val localDiff = Diff(
                pendingChanges.mapNotNull { change ->
                    change.model.takeIf { change.status == ChangeType.ADDED }
                },
                pendingChanges
                    .filter { change -> change.model.remoteId != null }
                    .mapNotNull { change ->
                        change.model.takeIf { change.status == ChangeType.DELETED }
                    },
            )
            val syncedDiff = networkDataSource.syncPregnancies(localDiff)
            // The server's returned entries are stored as synced ADDED rows, matched to local ids
            // as above.
            localSource.savePregnancies(
                syncedDiff.added.mapTo(ArrayList()) { entry ->
                    SyncableModel(
                        entry.copy(id = findMatchingEntry(localEntries, entry)?.id),
                        ChangeType.ADDED,
                        true,
                    )
                }
            )
            // The deletions just uploaded are now removed locally.
            localSource.deletePregnancies(
                localDiff.deleted.map { entry ->
                    entry.copy(id = findMatchingEntry(localEntries, entry)?.id)
                }
            )
        }

        // Stores a time two seconds after now as the next server query point. It is reached only
        // if every step above completed without throwing.
        prefsDataSource.setLastPregnancySyncTime(LocalDateTime.now().plusSeconds(2))
    }

    /**
     * The calculation's predicted lengths differ from the stored ones: they are stored on the user,
     * which the next calculation reads.
     */
    fun onCycleChanged(cycleLength: Float, periodLength: Float) {
        // The method returns before the save runs. A null user skips the save, and a saved user
        // emits on userFlow, which recalculates the cycles.
        scope.launch {
            val localSource = dbSource as AppLocalDataSource
            val user = localSource.getUser() ?: return@launch
            localSource.saveUser(user.copy(predictedCycleLength = cycleLength, predictedPeriodLength = periodLength))
        }
    }

    fun trackCycleStart(cycle: Cycle) {
        val params = LinkedHashMap<String, Any?>()
        val now = LocalDate.now()
        // Example: a start of 2 March read on 5 March gives 3.
        val shiftDays = ChronoUnit.DAYS.between(cycle.startDate, now)
        val cycleStartDate = cycle.startDate

        params["start_date"] = DateTimeUtils.formatDate(cycleStartDate)
        params["cycle_order"] = cycle.cycleLength + 1
        params["predicted_cycle_length"] = cycle.dayCount
        params["shift_of_day"] = shiftDays
        params["predicted_period_length"] = cycle.menstruationDayCount
        val ovulationDay = cycle.ovulationDay
        // cycleIndex is zero-based, so the ovulation day is reported from 1. It is null when no
        // ovulation day is known.
        params["predicted_ovulation_day"] = ovulationDay?.let { it.cycleIndex + 1 }
        analyticsManager.trackEvent("cycle__start", params)
    }

    fun trackCycleFinish(
        cycle: Cycle,
        predictedCycle: Cycle?,
        cycleRegularityType: CycleRegularity?,
        ovulationTestDates: ArrayList<LocalDate>,
    ) {
        // Events are sent only for cycles whose cycleType is null; for every other cycle this
        // method does nothing.
        if (cycle.cycleType == null) {
            val params = LinkedHashMap<String, Any?>()
            val now = LocalDate.now()
            val cycleFinishDate = cycle.endDate
            val shiftDays = ChronoUnit.DAYS.between(cycleFinishDate, now)

            val ovulationDay = cycle.ovulationDay
            // Ovulation counts as test-detected when its date is among the given ovulation test
            // dates. Otherwise it is a calendar prediction, or none when there is no ovulation
            // day.
            val ovulationDetected = when {
                ovulationDay == null -> "none"
                ovulationTestDates.contains(ovulationDay.date) -> "ovu_test"
                else -> "calendar_predict"
            }

            params["finish_date"] = DateTimeUtils.formatDate(cycleFinishDate)
            params["cycle_order"] = cycle.cycleLength + 1
            params["cycle_length"] = cycle.dayCount
            // The predicted length leaves out Delay and FakeDelay days. Example: an actual 30 days
            // against a prediction of 28 normal days plus 2 delay days gives 2.
            params["cycle_length_diff"] = predictedCycle?.let { predicted ->
                cycle.dayCount - predicted.cycleDays.count { day ->
                    day.phase != CycleDayType.FakeDelay && day.phase != CycleDayType.Delay
                }
            }
            params["cycle_regularity"] = cycleRegularityType?.key ?: "idk"
            params["period_length"] = cycle.menstruationDayCount
            params["shift_of_day"] = shiftDays
            params["predicted_period_length"] = predictedCycle?.menstruationDayCount
            params["period_length_diff"] = predictedCycle?.let { predicted -> cycle.menstruationDayCount - predicted.menstruationDayCount }
            params["ovulation_detected"] = ovulationDetected
            params["predicted_ovulation_day"] = predictedCycle?.ovulationDay?.let { it.cycleIndex + 1 }
            params["ovulation_day"] = ovulationDay?.let { it.cycleIndex + 1 }
            // Actual index minus predicted index. It is null when either ovulation day is missing.
            params["ovulation_prediction_diff"] = predictedCycle?.ovulationDay?.let { predictedOvulation ->
                ovulationDay?.let { it.cycleIndex - predictedOvulation.cycleIndex }
            }
            // Phase lengths count the days tagged Infertility and Luteal within this cycle.
            params["follucular_phase_length"] = cycle.cycleDays.count { day -> day.phase == CycleDayType.Infertility }
            params["luteal_phase_length"] = cycle.cycleDays.count { day -> day.phase == CycleDayType.Luteal }
            analyticsManager.trackEvent("cycle__finish", params)
        }
    }

    /**
     * Helpers with no instance state, usable without a repository.
     */
    companion object {

        // Range from the given date until today
        fun createDateRange(date: LocalDate) =
            PregnancyDateCalculator().calculate(
                DateTimeUtils.toEpochMillis(date),
                null,
                DateTimeUtils.toEpochMillis(LocalDate.now()),
            )

        /**
         * The first entry matching on either remoteId or start time wins.
         */
        fun findMatchingEntry(entries: List<Pregnancy>, entry: Pregnancy): Pregnancy? =
            entries.firstOrNull { existingEntry ->
                existingEntry.remoteId == entry.remoteId || existingEntry.startedAt == entry.startedAt
            }
    }
}

