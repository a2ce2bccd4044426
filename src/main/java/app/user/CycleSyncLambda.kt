/*
 * Chooses between two syncs by kind: 0 rebuilds symptom highlight request params and refreshes the
 * highlights feed, and any other value builds a chat request entry. Each branch casts owner to its
 * own type, holds that type's shared mutex, reads the params stored last time from preferences and
 * compares them with new ones. An unchanged request gives false or null. A missing profile stops
 * both branches at once, and invoke only forwards to create.
 */
package app.user

import kotlinx.coroutines.flow.first
import app.chat.model.ChatsRequestParams as ChatEntry
import app.cycles.DateTimeUtils
import app.datastore.cache.ChatsRequestParamsCache
import app.model2.PregnancyGoal
import app.chat4.ChatSyncer
import app.cycle.model.CycleDay
import app.cycle.model.CycleDayType
import app.cycle.model.PhaseParser
import highlight.SymptomHighlightsRequestParams
import kotlinx.coroutines.sync.withLock
import app.config.IndexedOwnerWrapper
import app.config.AppPreferences
import app.auth.model.UserProfile
import java.time.LocalDate
import java.time.LocalDateTime
import kotlin.Pair

/**
 * owner must be a HighlightsStateProvider when kind is 0 and a ChatSyncer for any other kind, or
 * the cast in that branch throws ClassCastException.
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
        val profile = userProfile ?: return false
        val vm = owner as HighlightsStateProvider
        // The mutex comes from the companion, so every instance shares it and concurrent syncs
        // cannot interleave their read, compare and refresh steps.
        HighlightsStateProvider.loadMutex.withLock {
            val ps = vm.highlightsRepository.prefsSource as AppPreferences
            val storedDate = ps.getPhaseHighlightsLoadDate()
            // A stored date from another day invalidates the previous highlights
            if (storedDate != null && storedDate != date) vm.highlightsRepository.syncDay()
            val prefs = vm.highlightsRepository.prefsSource as AppPreferences
            val previousParams = prefs.highlightsRequestParams.first()
            // A fake menstruation day is requested as a menstruation day
            val dayType = when (cycleDay?.phase) {
                CycleDayType.FakeMenstruation -> CycleDayType.Menstruation
                else -> cycleDay?.phase
            }
            // With no symptoms now and none stored before, this returns false, but only after the
            // day reset above has already run.
            if (symptoms.isEmpty() && previousParams?.symptoms.isNullOrEmpty()) return false
            val params = SymptomHighlightsRequestParams(
                userGoal = profile.mainUserGoal,
                cyclePhase = dayType,
                symptoms = symptoms as Set<Int>,
                excludeAdultContent = profile.age < 16,
            )
            // A request equal to the stored one is not sent, so true is returned only after
            // refreshFeed has been called.
            if (params == previousParams) return false
            vm.highlightsRepository.refreshFeed(params)
            return true
        }
    }

    private suspend fun syncChat(symptoms: Set<*>, cycleDayPair: Pair<LocalDate?, CycleDay?>, userProfile: UserProfile?): ChatEntry? {
        val (_, cycleDay) = cycleDayPair
        val profile = userProfile ?: return null
        val vm = owner as ChatSyncer
        ChatSyncer.mutex.withLock {
            val prefs = vm.chatsRepository.prefsDataSource as AppPreferences
            // Reads the cached chat params through IndexedOwnerWrapper with index 2 and turns the
            // phase key, the goal name and the epoch millisecond time back into model types; this
            // is null when nothing is cached.
            val previousChat = (IndexedOwnerWrapper(with(prefs) { context.dataStore }.data, prefs, 2).first() as ChatsRequestParamsCache?)?.let {
                ChatEntry(PhaseParser.fromKey(it.cyclePhase), it.phaseDay, PregnancyGoal.valueOf(it.userGoal), it.funnelTopic, it.excludeAdultContent, it.loggedSymptoms, DateTimeUtils.epochMillisToDateTime(it.requestTime), it.pregnancyWeek)
            }
            val repository = vm.chatsRepository
            val entries = repository.dbDataSource.observeChats().first()
            // Pregnancy days count as having no phase. For example, a pregnant day in a follicular
            // phase gives None and phaseDay 0, and pregnancyWeek comes from
            // pregnancyDayInfo.right.
            val dayType = if (cycleDay?.pregnancyDayInfo != null) CycleDayType.None else cycleDay?.phase ?: CycleDayType.None
            val chat = ChatEntry(
                cyclePhase = dayType,
                phaseDay = if (dayType == CycleDayType.None || cycleDay == null) 0 else cycleDay.dayInPhase,
                userGoal = profile.mainUserGoal,
                funnelTopic = profile.nickname,
                excludeAdultContent = profile.age < 16,
                loggedSymptoms = symptoms as Set<Int>,
                requestTime = LocalDateTime.now(),
                pregnancyWeek = cycleDay?.pregnancyDayInfo?.right,
            )
            // Nothing to send when the entry is unchanged and there are already logs
            if (previousChat != null && previousChat.copy(requestTime = chat.requestTime) == chat && entries.isNotEmpty()) return null
            return chat
        }
    }
}
