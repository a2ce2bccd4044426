/*
 * Holds what a content request depends on: adult-content exclusion, user goal, cycle phase, an
 * optional funnel topic and the request time.
 */
package app.content2

import app.cycle.model.CycleDayType
import app.model2.PregnancyGoal
import java.time.LocalDateTime

data class ContentRequestParams(
    val excludeAdultContent: Boolean,
    val userGoal: PregnancyGoal,
    val cyclePhase: CycleDayType,
    val funnelTopic: String?,
    val requestTime: LocalDateTime,
)
