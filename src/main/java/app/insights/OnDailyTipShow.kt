/*
 * Library action for a daily tip being shown, with its position.
 */
package app.insights

import app.cycle.model.PhaseDayTip

data class OnDailyTipShow(
    val dailyTip: PhaseDayTip,
    val index: Int,
) : LibraryAction
