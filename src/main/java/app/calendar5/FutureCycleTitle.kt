/*
 * Supplies the icon and label resource ids for a future-cycle day. Phase and pregnancy chance go
 * to StateWidgetStyle.
 */
package app.calendar5

import app.cycle.model.CycleDayType
import cyvinia.menstruationtracker.fertilityapp.R

class FutureCycleTitle(cyclePhase: CycleDayType, pregnancyChance: PregnancyChance) : StateWidgetStyle(cyclePhase, pregnancyChance) {

    override fun getIconRes(): Int = R.string.widget_calendar_title_future_cycle
    override fun getLabelRes(): Int = R.string.widget_calendar_title_prediction

}
