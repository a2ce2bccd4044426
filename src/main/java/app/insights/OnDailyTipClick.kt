/*
 * Library action for a tapped daily tip, with its list position.
 */
package app.insights

import app.cycle.model.PhaseDayTip

data class OnDailyTipClick(
    val dailyTip: PhaseDayTip,
    val index: Int,
) : LibraryAction
