/*
 * Assembles a HighlightsConfig in one suspend call by gathering data from several repositories and
 * preference sources. execute reads the environment settings, finds the cycle holding today and
 * derives CycleInfo for today and tomorrow. It then adds the user's goal, today's logged symptom
 * ids, the device locale, an id and a token. Each flow is read once with first, so the config is a
 * snapshot, not a live stream. execute expects prefsDataSource to be an AppPreferences and
 * localeDataProvider to be a ContextHolder.
 */
package app.stories

import app.auth.model.UserProfile
import app.config.AppPreferences
import app.config.PrefsDataSource
import app.cycle4.CycleRepository
import app.cycle4.SessionSyncManager
import app.cycle4.SymptomLogRepository
import app.highlights.CycleInfo
import app.highlights.HighlightsConfig
import app.model2.PregnancyGoal
import app.serialization.ContextHolder
import app.serialization.ContextSource
import state.ValueProcessor
import kotlinx.coroutines.flow.first
import app.util3.AppHelpers
import java.time.LocalDate

class StoriesUseCase(
    private val userRepository: SessionSyncManager,
    private val symptomsRepository: SymptomLogRepository,
    private val prefsDataSource: PrefsDataSource,
    private val periodRepository: CycleRepository,
    private val localeDataProvider: ContextSource,
) : ValueProcessor<Params, HighlightsConfig>() {
    override suspend fun execute(params: Params): HighlightsConfig {
        val environment = (prefsDataSource as AppPreferences).awaitEnvironment()
        val today = LocalDate.now()
        val tomorrowDate = today.plusDays(1)
        var todayInfo: CycleInfo? = null
        var tomorrowInfo: CycleInfo? = null
        val cycles = periodRepository.getCycles()
        // Only the first cycle containing today is used, and both infos stay null if no cycle
        // does. Tomorrow is searched only within that same cycle, so tomorrowInfo stays null when
        // today is the cycle's last day.
        cycles.find { cycle -> cycle.containsDate(today) }?.let { cycle ->
            val ovuDay = cycle.ovulationDay?.cycleIndex ?: 0
            val lastLutealDay = cycle.lastLutealDay?.cycleIndex ?: 0
            val lastPeriodDay = cycle.lastMenstruationDay?.cycleIndex ?: 0
            // Every day is scanned, so if two days share a date the later one overwrites the
            // earlier info.
            cycle.cycleDays.forEach { day ->
                if (day.date == today) {
                    todayInfo = CycleInfo(
                        cycleDay = day.cycleIndex + 1,
                        phaseDay = day.dayInPhase,
                        ovuDay = ovuDay + 1,
                        lastLutealDay = lastLutealDay + 1,
                        lastPeriodDay = lastPeriodDay + 1,
                        cyclePhase = day.phase.keyValue,
                    )
                }
                if (day.date == tomorrowDate) {
                    tomorrowInfo = CycleInfo(
                        cycleDay = day.cycleIndex + 1,
                        phaseDay = day.dayInPhase,
                        ovuDay = ovuDay + 1,
                        lastLutealDay = lastLutealDay + 1,
                        lastPeriodDay = lastPeriodDay + 1,
                        cyclePhase = day.phase.keyValue,
                    )
                }
            }
        }

        val highlightIds = params.highlightIds
        val initialPageIndex = params.initialPageIndex
        val initialStoryIndex = params.initialStoryIndex

        val user: UserProfile? = userRepository.getCurrentUser()
        // Falls back to the TrackCycle goal when there is no current user or the user has no goal.
        val mainUserGoal = user?.mainUserGoal?.keyValue ?: PregnancyGoal.TrackCycle.keyValue
        // Suspends until the flow emits once and keeps only that first list.
        val symptoms = symptomsRepository.observeLogsForDay(LocalDate.now()).first()

        val curDaySymptomsIds = symptoms.map { it.symptomId }

        val locale: String = AppHelpers.currentLocale((localeDataProvider as ContextHolder).context).toString()
        val id = (prefsDataSource as AppPreferences).getOrCreateId()
        val prefsRequest = userRepository.createPrefsRequest().first()

        val xApiKey = environment.xApiKey
        // The scheme is prefixed here, so baseUrl is expected to hold only the host part.
        val url = "https://${environment.baseUrl}"
        // Only the exact key "stage" maps to "stage"; any other key, such as "dev", maps to
        // "prod".
        val env = if (environment.key == "stage") "stage" else "prod"
        // Takes the first component of the request result, or an empty token when that result is
        // null.
        val token = prefsRequest?.first ?: ""

        return HighlightsConfig(
            highlightIds = highlightIds,
            startPageIndex = initialPageIndex,
            startStoryIndex = initialStoryIndex,
            mainUserGoal = mainUserGoal,
            loggedSymptoms = curDaySymptomsIds,
            deviceLocale = locale,
            userUUID = id,
            xApiKey = xApiKey,
            baseUrl = url,
            environment = env,
            authToken = token,
            todayCycleInfo = todayInfo,
            tomorrowCycleInfo = tomorrowInfo,
        )
    }
}
