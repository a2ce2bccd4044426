/*
 * Carries the goal, phase, symptom ids and adult-content flag for requesting symptom highlights.
 */
package highlight

import app.model2.PregnancyGoal
import app.cycle.model.CycleDayType

data class SymptomHighlightsRequestParams(
  val userGoal: PregnancyGoal,
  val cyclePhase: CycleDayType?,
  val symptoms: Set<Int>,
  val excludeAdultContent: Boolean,
)
