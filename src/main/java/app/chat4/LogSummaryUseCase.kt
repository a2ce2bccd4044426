/*
 * Gathers the current user, today's cycle day and today's logged symptom ids, then passes them
 * with the caller's parameters to the chat repository to refresh suggestions. If there is no
 * current user, it stops before reading any day data. processSummary casts an untyped argument to
 * a map and hands it to the inherited invoke.
 */
package app.chat4

import app.chat.model.LogSummaryInput
import app.cycle.model.CycleDayType
import app.cycle4.ChatRepository
import app.cycle4.CycleRepository
import app.cycle4.SessionSyncManager
import app.cycle4.SymptomLogRepository
import kotlinx.coroutines.flow.first
import java.time.LocalDate
import java.time.LocalDateTime
import state.ValueProcessor

internal class LogSummaryUseCase(
    private val chatsRepository: ChatRepository,
    private val symptomsRepository: SymptomLogRepository,
    private val periodRepository: CycleRepository,
    private val userRepository: SessionSyncManager
) : ValueProcessor<Map<String, Any>, Unit>() {

    /** The sync worker's entry: the chat parameters of CycleAnalyticsContextUseCase. */
    suspend fun processSummary(params: Any?) = invoke(params as Map<String, Any>)

    override suspend fun execute(params: Map<String, Any>) {
        val user = userRepository.getCurrentUser() ?: return

        // Each first() takes only the current emission of its flow, so the day and the symptoms
        // are read as a one-time snapshot.
        val period = periodRepository.observeDay(LocalDate.now()).first()
        // The ids go into a set, so two logs of the same symptom count once.
        val symptoms = symptomsRepository.observeLogsForDay(LocalDate.now()).first().map { it.symptomId }.toSet()

        // With no cycle day, the phase falls back to None, the day to 0 and the pregnancy week to
        // null. Adult content is excluded for ages up to 15: age 15 gives true and 16 gives false.
        chatsRepository.refreshSuggestions(
            LogSummaryInput(
                cyclePhase = period?.phase ?: CycleDayType.None,
                phaseDay = period?.dayInPhase ?: 0,
                userGoal = user.mainUserGoal,
                funnelTopic = user.nickname,
                excludeAdultContent = user.age < 16,
                loggedSymptoms = symptoms,
                requestTime = LocalDateTime.now(),
                pregnancyWeek = period?.pregnancyDayInfo?.right
            ),
            params
        )
    }
}
