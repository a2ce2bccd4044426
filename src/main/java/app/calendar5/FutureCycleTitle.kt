package app.calendar5

import app.cycle.model.CycleDayType
import cyvinia.menstruationtracker.fertilityapp.R

class FutureCycleTitle(cyclePhase: CycleDayType, pregnancyChance: PregnancyChance) : StateWidgetStyle(cyclePhase, pregnancyChance) {

    /**
     * Both slots hold string resource ids, and icon and label use different strings.
     */
    override val iconRes: Int get() = R.string.widget_calendar_title_future_cycle
    override val labelRes: Int get() = R.string.widget_calendar_title_prediction

}
