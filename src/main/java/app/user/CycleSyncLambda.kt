package app.user

import kotlinx.coroutines.flow.first
import chat.ChatEntry
import app.chat4.ChatSyncer
import app.cycle.model.CycleDay
import app.cycle.model.CycleDayType
import database.SymptomDao
import highlight.SymptomHighlightsRequestParams
import kotlinx.coroutines.sync.withLock
import app.config.FlowMapper
import app.config.AppPreferences
import preferences.DecodedPreferencesFlow
import preferences.MappedPreferencesFlow
import query.QueryResultFlow
import app.auth.model.UserProfile
import java.time.LocalDate
import java.time.LocalDateTime
import kotlin.Pair

/**
 * Dispatches on kind: 0 syncs highlights and needs owner to be a HighlightsStateProvider; any
 * other value syncs chat and needs a ChatSyncer, else the cast throws.
 */
class CycleSyncLambda(private val kind: Int, private val owner: Any) {
    suspend fun create(symptoms: Set<*>, cycleDayPair: Pair<LocalDate?, CycleDay?>, userProfile: UserProfile?): Any? =
        when (kind) {
            0 -> syncHighlights(symptoms, cycleDayPair, userProfile)
            else -> syncChat(symptoms, cycleDayPair, userProfile)
        }

    suspend operator fun invoke(symptoms: Set<*>, cycleDayPair: Pair<LocalDate?, CycleDay?>, userProfile: UserProfile?): Any? =
        create(symptoms, cycleDayPair, userProfile)

    private suspend fun syncHighlights(symptoms: Set<*>, cycleDayPair: Pair<LocalDate?, CycleDay?>, userProfile: UserProfile?): Boolean {
        val (date, cycleDay) = cycleDayPair
        // A missing profile returns false before the lock is taken.
        val profile = userProfile ?: return false
        val vm = owner as HighlightsStateProvider
        // Stored values are read and compared under the shared lock, so concurrent syncs see the
        // same previous state.
        HighlightsStateProvider.mutex.withLock {
            val ps = vm.highlightsRepository.prefsSource as AppPreferences
            val storedDate = (MappedPreferencesFlow(with(ps) { context.dataStore }.data, 4)).first() as LocalDate?
            // A stored date from another day invalidates the previous highlights
            if (storedDate != null && storedDate != date) vm.highlightsRepository.syncDay()
            val prefs = vm.highlightsRepository.prefsSource as AppPreferences
            val previousParams = (MappedPreferencesFlow(DecodedPreferencesFlow(with(prefs) { context.dataStore }.data, prefs, 6), 11)).first() as SymptomHighlightsRequestParams?
            // A fake menstruation day is requested as a menstruation day
            val dayType = when (cycleDay?.type) {
                CycleDayType.FakeMenstruation -> CycleDayType.Menstruation
                else -> cycleDay?.type
            }
            // No symptoms now and none stored before means there is nothing to request.
            if (symptoms.isEmpty() && previousParams?.symptoms.isNullOrEmpty()) return false
            val params = SymptomHighlightsRequestParams(
                pregnancyGoal = profile.goal,
                currentDayType = dayType,
                symptoms = symptoms,
                isUnder16 = profile.age < 16,
            )
            // A request equal to the stored one returns false without touching the repository.
            if (params == previousParams) return false
            vm.highlightsRepository.observeSettings(params)
            return true
        }
    }

    private suspend fun syncChat(symptoms: Set<*>, cycleDayPair: Pair<LocalDate?, CycleDay?>, userProfile: UserProfile?): ChatEntry? {
        val (_, cycleDay) = cycleDayPair
        val profile = userProfile ?: return null
        val vm = owner as ChatSyncer
        // The stored entry, the log query and the comparison all run under one lock, so concurrent
        // syncs cannot interleave.
        ChatSyncer.mutex.withLock {
            val prefs = vm.chatRepository.preferences as AppPreferences
            val previousChat = (FlowMapper(DecodedPreferencesFlow(with(prefs) { context.dataStore }.data, prefs, 2), 25)).first() as ChatEntry?
            val repository = vm.chatRepository
            val query = (repository.dao as SymptomDao).symptomLogsQuery()
            val entries = QueryResultFlow(query, 7, repository).first() as List<*>
            // Any marker on the day forces type None, which also makes the index below 0.
            val dayType = if (cycleDay?.marker != null) CycleDayType.None else cycleDay?.type ?: CycleDayType.None
            val chat = ChatEntry(
                cycleDayType = dayType,
                cycleDayIndex = if (dayType == CycleDayType.None || cycleDay == null) 0 else cycleDay.cycleIndex,
                pregnancyGoal = profile.goal,
                nickname = profile.nickname,
                isUnder16 = profile.age < 16,
                symptoms = symptoms,
                lastSyncTime = LocalDateTime.now(),
                markerValue = cycleDay?.marker?.value,
            )
            // Nothing to send when the entry is unchanged and there are already logs
            if (previousChat != null && previousChat == chat && entries.isNotEmpty()) return null
            return chat
        }
    }
}
