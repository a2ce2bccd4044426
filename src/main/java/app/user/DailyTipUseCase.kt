/*
 * Picks today's daily tips for the current user. It reads the user's goal and today's cycle day,
 * loads the tip JSON resource for that goal, and takes the tips for today's phase. It caps the day
 * in the phase at the last day that has tips, then returns that day's tips sorted by order.
 */
package app.user

import app.cycle.model.CycleDayType
import app.cycle.model.PhaseDayTip
import app.cycle4.ContentRepository
import app.cycle4.CycleRepository
import app.cycle4.SessionSyncManager
import app.dto.DailyTipDto
import app.mapping.toPhaseDayTips
import app.model2.PregnancyGoal
import app.di.AppDependencies as RawContentDataSource
import cyvinia.menstruationtracker.fertilityapp.R
import java.time.LocalDate
import kotlin.math.min
import kotlinx.serialization.json.decodeFromStream
import state.ContextHolder

class DailyTipUseCase(
    private val contentRepository: ContentRepository,
    private val userRepository: SessionSyncManager,
    private val periodRepository: CycleRepository,
) : ContextHolder() {

    override suspend fun runAsync(): List<PhaseDayTip> {
        val today = LocalDate.now()

        // A missing user or a missing goal both fall back to TrackCycle.
        val goal = userRepository.getCurrentUser()?.mainUserGoal ?: PregnancyGoal.TrackCycle
        val cycleDay = periodRepository.findDayByDate(today)
        val cycleDayType = cycleDay?.phase ?: CycleDayType.None
        // Without a known cycle day, the tip day (1..3) is derived from the date
        val phaseDay = cycleDay?.dayInPhase ?: ((today.dayOfMonth % 3) + 1)

        val tipsDataSource = when (goal) {
            PregnancyGoal.TrackCycle ->
                (contentRepository.contentDataSource as RawContentDataSource)
                    .readDailyTips(R.raw.daily_tips_track_cycle)
            PregnancyGoal.GetPregnant ->
                (contentRepository.contentDataSource as RawContentDataSource)
                    .readDailyTips(R.raw.daily_tips_get_pregnant)
            // There is no tip resource for this goal, so the lookup below finds nothing and the
            // result is an empty list.
            PregnancyGoal.TrackPregnancy -> emptyMap()
        }
        // A phase with no entry in the resource gives no tips at all.
        val tips = tipsDataSource[cycleDayType] ?: return emptyList()

        // The tip count for a phase is taken as its largest phaseDay; an empty tip list leaves
        // phaseDay as it is.
        val countOfDays = tips.maxByOrNull { it.phaseDay }?.phaseDay ?: phaseDay
        // Days past the last tip reuse the last day's tips. For example, if tips go up to day 5
        // and today is day 8 of the phase, day 5 is used.
        val targetPhaseDay = min(phaseDay, countOfDays)

        return tips.filter { it.phaseDay == targetPhaseDay }.sortedBy { it.order }
    }

    /**
     * Decodes the raw JSON as a map keyed by string and converts it with toPhaseDayTips; use
     * closes the stream even if decoding throws.
     */
    private fun RawContentDataSource.readDailyTips(resId: Int): Map<CycleDayType, List<PhaseDayTip>> {
        val stream = context.resources.openRawResource(resId)
        return stream.use { json.decodeFromStream<Map<String, List<DailyTipDto>>>(it) }.toPhaseDayTips()
    }
}
