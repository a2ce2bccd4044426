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
) : ValueProcessor<Map<ClientFeature, Boolean>, Unit>() {

    /**
     * Returns without refreshing suggestions when there is no current user.
     */
    override suspend fun process(params: Map<ClientFeature, Boolean>) {
        val user = userRepository.getCurrentUser() ?: return

        // With no cycle day for today, the phase falls back to None and the day in phase to 0.
        val period = periodRepository.observeDay(LocalDate.now()).first()
        // Collected into a set, so a symptom logged twice counts once.
        val symptoms = symptomsRepository.observeLogsForDay(LocalDate.now()).first().map { it.symptomId }.toSet()

        chatsRepository.refreshSuggestions(
            LogSummaryInput(
                phase = period?.phase ?: CycleDayType.None,
                dayInPhase = period?.dayInPhase ?: 0,
                goal = user.mainUserGoal,
                username = user.nickname,
                isUnderage = user.age < 16,
                dayPatterns = symptoms,
                dateTime = LocalDateTime.now(),
                pregnancyDayInfo = period?.pregnancyDayInfo?.right
            ),
            params
        )
    }
}
