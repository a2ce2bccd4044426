/*
 * Bundles the cycle phase, phase day, user goal and content flags used to request phase
 * highlights.
 */
package highlight

import app.model2.PregnancyGoal
import app.cycle.model.CycleDayType

data class PhaseHighlightsRequestParams(
  val cyclePhase: CycleDayType?,
  val phaseDay: Int?,
  val userGoal: PregnancyGoal,
  val excludeAdultContent: Boolean,
  val firstSession: Boolean,
  val funnelTopic: String?,
)
