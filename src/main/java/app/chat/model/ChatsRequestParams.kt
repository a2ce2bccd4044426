package app.chat.model

import app.cycle.model.CycleDayType
import app.model2.PregnancyGoal
import java.time.LocalDateTime

/**
 * What the chat list is asked for: the day's phase, goal and logged symptoms. The same class stands
 * as ChatListType (ChatRepository) and LogSummaryInput (LogSummaryUseCase); the last one sent is
 * stored as ChatsRequestParamsCache.
 */
data class ChatsRequestParams(
    val cyclePhase: CycleDayType,
    val phaseDay: Int,
    val userGoal: PregnancyGoal,
    val funnelTopic: String?,
    val excludeAdultContent: Boolean,
    val loggedSymptoms: Set<Int>,
    val requestTime: LocalDateTime,
    val pregnancyWeek: Int?,
)

typealias ChatListType = ChatsRequestParams

typealias LogSummaryInput = ChatsRequestParams
