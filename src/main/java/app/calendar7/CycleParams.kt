/*
 * Input for the prediction calendar: cycle days plus due-date method, printed as Params(...).
 */
package app.calendar7

import app.calendar3.CycleDayUiModel
import onboarding.DueDateMethod

data class CycleParams(
    val cycleDays: List<CycleDayUiModel>,
    val method: DueDateMethod
) {
    override fun toString(): String = "Params(cycleDays=$cycleDays, method=$method)"
}
