/*
 * Supplies resource ids for a past-cycle day, using the same resource for both icon and label.
 * Phase and chance go to StateWidgetStyle.
 */
package app.calendar5

import app.cycle.model.CycleDayType
import cyvinia.menstruationtracker.fertilityapp.R

class PastCycleTitle(
    cyclePhase: CycleDayType,
    pregnancyChance: PregnancyChance
) : StateWidgetStyle(cyclePhase, pregnancyChance) {

    override fun getIconRes(): Int = R.string.widget_calendar_title_past_cycle
    override fun getLabelRes(): Int = R.string.widget_calendar_title_past_cycle
}
