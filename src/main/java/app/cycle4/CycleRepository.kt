package app.cycle4

import analytics.AnalyticsManager
import analytics2.DateRangeFactory
import app.config.PrefsDataSource
import app.coroutine2.AppLocalDataSource
import app.coroutine2.DbDataSource
import app.cycle.model.ChangeType
import app.cycle.model.Cycle
import app.cycle.model.CycleDay
import app.cycle.model.CycleDayType
import app.cycle.model.Diff
import app.cycle.model.SyncableModel
import app.cycle.model.calculateCycles
import app.cycles.DateTimeUtils
import app.date.CurrentDateObserver
import app.daycontent.createCycleDayInfo
import app.daycontent.createPregnancyDayInfo
import app.dayinfo.DayInfo
import app.model2.CycleRegularity
import app.model2.PregnancyGoal
import app.network.NetworkDataSource
import app.pregnancy.Pregnancy
import app.pregnancy.PregnancyStatus
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.shareIn
import java.time.LocalDate
import java.time.LocalDateTime
import java.time.temporal.ChronoUnit
import java.util.ArrayList
import java.util.LinkedHashMap

class CycleRepository(
    private val dbSource: DbDataSource,
    private val networkDataSource: NetworkDataSource,
    private val prefsDataSource: PrefsDataSource,
    currentDateObserver: CurrentDateObserver,
    private val analyticsManager: AnalyticsManager,
) {

    private val scope = CoroutineScope(Dispatchers.IO + SupervisorJob())

    // Latest calculated cycles
    private val cycleFlow = MutableSharedFlow<List<Cycle>>(replay = 1, extraBufferCapacity = 1)

    /**
     * LocalDate.now() is read only when cycleFlow emits. Because the current date is a calculation
     * input, a date change triggers a recalculation and a fresh lookup.
     */
    val currentCycle = cycleFlow
        .map { cycles -> cycles.firstOrNull { cycle -> cycle.contains(LocalDate.now()) } }
        .shareIn(scope, SharingStarted.Eagerly, replay = 1)

    init {
        // Every data access here casts dbSource this way, so constructing the repository with any
        // other DbDataSource throws ClassCastException.
        val localSource = dbSource as AppLocalDataSource
        val settingsFlow = combine(
            localSource.observeSetting(1),
            localSource.observeSetting(2),
            localSource.observeSetting(81),
        ) { first, second, third -> Triple(first, second, third) }
        val cycleInfoFlow = localSource.observeCycleInfo()
        val currentDateFlow = currentDateObserver.observe()
        val menstruationDatesFlow = localSource.database.menstruationDao()
            .observeDatesByStatus(ChangeType.ADDED.key)
        val userFlow = localSource.database.userDao().observeUser()
            .map { entity -> entity.toDomain() }
            .distinctUntilChanged()
        val trackedDaysFlow = localSource.observeTrackedDays()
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
            calculateCycles(cycleInfo, currentDate, menstruationDates, user, settings, trackedDays, pregnancies)
        }
            .onEach { cycles -> cycleFlow.emit(cycles) }
            .launchIn(scope)

        // distinctUntilChanged makes the start event fire once per new last cycle rather than on
        // every recalculation.
        cycleFlow
            .map { cycles -> cycles.lastOrNull() }
            .distinctUntilChanged()
            .onEach { cycle -> if (cycle != null) trackCycleStart(cycle) }
            .launchIn(scope)
    }

    fun observeActivePregnancy() =
        (dbSource as AppLocalDataSource).database.pregnancyDao()
            .observeByStatus(PregnancyStatus.ACTIVE.key)
            .map { entity -> entity?.toDomain() }

    /**
     * Does not suspend: returns null before the first calculation, and when no cycle has a day on
     * that date.
     */
    fun findDayByDate(date: LocalDate): CycleDay? =
        cycleFlow.replayCache.firstOrNull()
            ?.flatMap { cycle -> cycle.days }
            ?.firstOrNull { day -> day.date == date }

    fun observeDay(date: LocalDate) = cycleFlow.map { cycles ->
        cycles.flatMap { cycle ->
            cycle.days.filter { day ->
                day.date == date
            }
        }.firstOrNull()
    }

    suspend fun getUserHeight(): Float =
        (dbSource as AppLocalDataSource).database.userDao().observeUser()
            .map { entity -> entity.toDomain() }
            .first()
            .height

    /**
     * Uses the cached cycles when available, otherwise suspends until the first calculation.
     */
    suspend fun getCycles(): List<Cycle> =
        cycleFlow.replayCache.firstOrNull() ?: cycleFlow.first()

    /**
     * Entries without updatedAt are skipped, so the !! runs only on non-null values.
     */
    suspend fun getLatestEntry(): Pregnancy? =
        (dbSource as AppLocalDataSource).observePregnancies().first()
            .filter { entry -> entry.updatedAt != null }
            .maxByOrNull { entry -> entry.updatedAt!! }

    suspend fun getUserWeight(): Float =
        (dbSource as AppLocalDataSource).database.userDao().observeUser()
            .map { entity -> entity.toDomain() }
            .first()
            .weight

    suspend fun getCycleDayInfo(
        goal: PregnancyGoal,
        day: LocalDate,
    ): DayInfo? {
        val today = LocalDate.now()
        // A cycle must contain both the requested day and today, so days outside the current cycle
        // give null.
        val cycle = getCycles().firstOrNull { cycle ->
            cycle.contains(day) && cycle.contains(today)
        } ?: return null
        val dayData = cycle.days.firstOrNull { dayData -> dayData.date == day } ?: return null
        return if (goal.key == PregnancyGoal.TrackPregnancy.key) {
            createPregnancyDayInfo(dayData.phaseDay, false)
        } else {
            createCycleDayInfo(dayData.type.id, dayData.phaseDay, goal.key)
        }
    }

    suspend fun deleteEntryById(id: Int) {
        val localSource = dbSource as AppLocalDataSource
        val entry = localSource.getPregnancyById(id) ?: return
        // An entry with no remoteId was never synced, so it is removed outright.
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
    suspend fun syncEntries() {
        val lastSyncTime = prefsDataSource.getLastPregnancySyncTime()
        val remoteDiff = networkDataSource.getPregnancies(lastSyncTime)
        val localSource = dbSource as AppLocalDataSource
        val localEntries = localSource.getPregnancies()
        // Remote entries take the id of a local entry with the same remoteId or uuid, so saving
        // overwrites that row. A null id is left when nothing matches.
        val added = remoteDiff.added.map { entry ->
            SyncableModel(
                entry.copy(id = findMatchingEntry(localEntries, entry)?.id),
                ChangeType.ADDED,
                true,
            )
        }
        val deleted = remoteDiff.deleted.map { entry ->
            entry.copy(id = findMatchingEntry(localEntries, entry)?.id)
        }
        localSource.savePregnancies(added)
        localSource.deletePregnancies(deleted)

        // Pending changes are read only after the remote diff is applied.
        val pendingChanges = localSource.getPendingPregnancies()
        if (pendingChanges.isNotEmpty()) {
            // Only deletions of entries the server already knows, those with a remoteId, are sent.
            // Deleted entries with no remoteId never reach the request.
            val localDiff = Diff(
                pendingChanges.mapNotNull { change ->
                    change.value.takeIf { change.changeType == ChangeType.ADDED }
                },
                pendingChanges
                    .filter { change -> change.value.remoteId != null }
                    .mapNotNull { change ->
                        change.value.takeIf { change.changeType == ChangeType.DELETED }
                    },
            )
            val syncedDiff = networkDataSource.syncPregnancies(localDiff)
            // Matching still uses the snapshot read before step 1, so entries saved in step 1
            // cannot be matched here.
            localSource.savePregnancies(
                syncedDiff.added.map { entry ->
                    SyncableModel(
                        entry.copy(id = findMatchingEntry(localEntries, entry)?.id),
                        ChangeType.ADDED,
                        true,
                    )
                }
            )
            // This removes the deletions that were sent, not the deletions returned by the server.
            localSource.deletePregnancies(
                localDiff.deleted.map { entry ->
                    entry.copy(id = findMatchingEntry(localEntries, entry)?.id)
                }
            )
        }

        prefsDataSource.setLastPregnancySyncTime(LocalDateTime.now().plusSeconds(2))
    }

    fun trackCycleStart(cycle: Cycle) {
        val params = LinkedHashMap<String, Any?>()
        val now = LocalDate.now()
        // Days from cycle start to today. For example, a cycle that began three days ago gives 3.
        val shiftDays = ChronoUnit.DAYS.between(cycle.startDate, now)
        val cycleStartDate = cycle.startDate

        params["start_date"] = cycleStartDate.format(DateTimeUtils.dateFormatter)
        // index is zero-based, so the first cycle is reported as 1. Ovulation day numbers are
        // shifted the same way.
        params["cycle_order"] = cycle.index + 1
        params["predicted_cycle_length"] = cycle.length
        params["shift_of_day"] = shiftDays
        params["predicted_period_length"] = cycle.periodLength
        val ovulationDay = cycle.ovulationDay
        params["predicted_ovulation_day"] = ovulationDay?.let { it.index + 1 }
        analyticsManager.logEvent("cycle__start", params)
    }

    fun trackCycleFinish(
        cycle: Cycle,
        predictedCycle: Cycle?,
        cycleRegularityType: CycleRegularity?,
        ovulationTestDates: ArrayList<LocalDate>,
    ) {
        // Only cycles with no endReason are reported.
        if (cycle.endReason == null) {
            val params = LinkedHashMap<String, Any?>()
            val now = LocalDate.now()
            val cycleFinishDate = cycle.finishDate
            val shiftDays = ChronoUnit.DAYS.between(cycleFinishDate, now)

            val ovulationDay = cycle.ovulationDay
            // A missing ovulation day is checked first, before the test-date lookup.
            val ovulationDetected = when {
                ovulationDay == null -> "none"
                ovulationTestDates.contains(ovulationDay.date) -> "ovu_test"
                else -> "calendar_predict"
            }

            params["finish_date"] = cycleFinishDate.format(DateTimeUtils.dateFormatter)
            params["cycle_order"] = cycle.index + 1
            params["cycle_length"] = cycle.length
            // The predicted length leaves out Delay and FakeDelay days. For example, 30 actual
            // days against 28 non-delay predicted days gives 2.
            params["cycle_length_diff"] = predictedCycle?.let { predicted ->
                cycle.length - predicted.days.count { day ->
                    day.type != CycleDayType.FakeDelay && day.type != CycleDayType.Delay
                }
            }
            params["cycle_regularity"] = cycleRegularityType?.key ?: "idk"
            params["period_length"] = cycle.periodLength
            params["shift_of_day"] = shiftDays
            params["predicted_period_length"] = predictedCycle?.periodLength
            params["period_length_diff"] = predictedCycle?.let { predicted -> cycle.periodLength - predicted.periodLength }
            params["ovulation_detected"] = ovulationDetected
            params["predicted_ovulation_day"] = predictedCycle?.ovulationDay?.let { it.index + 1 }
            params["ovulation_day"] = ovulationDay?.let { it.index + 1 }
            // Null when either ovulation day is missing. A positive value means ovulation came
            // later than predicted.
            params["ovulation_prediction_diff"] = predictedCycle?.ovulationDay?.let { predictedOvulation ->
                ovulationDay?.let { it.index - predictedOvulation.index }
            }
            params["follucular_phase_length"] = cycle.days.count { day -> day.type == CycleDayType.Infertility }
            params["luteal_phase_length"] = cycle.days.count { day -> day.type == CycleDayType.Luteal }
            analyticsManager.logEvent("cycle__finish", params)
        }
    }

    companion object {

        // Range from the given date until today
        fun createDateRange(date: LocalDate) =
            DateRangeFactory(18).create(
                DateTimeUtils.toEpochMillis(date),
                null,
                DateTimeUtils.toEpochMillis(LocalDate.now()),
            )

        /**
         * The first entry matching on either remoteId or uuid wins.
         */
        fun findMatchingEntry(entries: List<Pregnancy>, entry: Pregnancy): Pregnancy? =
            entries.firstOrNull { existingEntry ->
                existingEntry.remoteId == entry.remoteId || existingEntry.uuid == entry.uuid
            }
    }
}
