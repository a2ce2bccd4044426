/*
 * Builds today's parameters for the chat from the cycle and the user profile. It waits for one
 * value from each flow, finds today's entry among the cycle days, derives the day counts from it,
 * and reads the language from a string resource. Entries that come out null are removed, so
 * callers only get keys that have values.
 */
package app.chat4

import app.cycle.model.Cycle
import app.cycle4.CycleRepository
import app.cycle4.DateFetchFlow
import app.cycle4.SessionSyncManager
import app.serialization.ContextSource
import app.serialization.ContextHolder as ContextHolderImpl
import state.ContextHolder
import app.auth.model.UserProfile
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.first
import cyvinia.menstruationtracker.fertilityapp.R
import java.time.LocalDate
import java.util.Locale
import kotlinx.coroutines.Dispatchers

/** Builds the cycle and user parameters for today; entries without a value are left out. */
class CycleAnalyticsContextUseCase(
    val periodRepository: CycleRepository,
    val userRepository: SessionSyncManager,
    val localeDataProvider: ContextSource,
) : ContextHolder(Dispatchers.Default) {

    override suspend fun runAsync(): Map<String, Any> {
        val today = LocalDate.now()
        val cycleState = periodRepository.cycleFlow
        val combined = combine(
            DateFetchFlow(cycleState, today, 5),
            userRepository.observeUserState(),
            ::Pair,
        )
        // first() waits until both flows have emitted once, takes that single pair and stops
        // collecting.
        val pair = combined.first()
        val cycle = pair.first as Cycle?
        val user = pair.second as UserProfile?
        val currentDay = cycle?.cycleDays?.firstOrNull { it.date == today }
        // The phase falls back to "none", so this key is kept even when there is no cycle or no
        // entry for today.
        val phase = currentDay?.phase?.key ?: "none"
        val ovulationDay = cycle?.ovulationDay
        val daysToOvulation = if (ovulationDay != null && currentDay != null) {
            // Without an entry for today, the count is left out; for example, ovulation at
            // index 13 with today at index 9 gives 4.
            ovulationDay.cycleIndex - currentDay.cycleIndex
        } else {
            null
        }
        // cycle_day is one-based: a cycleIndex of 0 gives 1.
        val parameters = mapOf(
            "cycle_day" to currentDay?.let { it.cycleIndex + 1 },
            "phase_day" to currentDay?.dayInPhase,
            "days_to_ovulation" to daysToOvulation,
            "phase" to phase,
            "language" to Locale((localeDataProvider as ContextHolderImpl).context.getString(R.string.locale_lang)).language,
            "user_goal" to user?.mainUserGoal?.key,
            "name" to user?.name,
        )
        // The !! cannot fail, because null values were filtered out one step before.
        return parameters
            .filterValues { it != null }
            .mapValues { it.value!! }
    }
}
