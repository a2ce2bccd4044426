package app.calendar5

import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import app.cycle.model.CycleDayType
import cyvinia.menstruationtracker.fertilityapp.R

data class BeforeOvulation(
    val daysUntilOvulation: Int,
    val phase: CycleDayType,
    val pregnancyChance: PregnancyChance
) : BaseWidgetStyle(pregnancyChance) {

    override val label: String
        /**
         * daysUntilOvulation picks the plural form and also fills its placeholder, so 1 and 3 can
         * get different wording.
         */
        @Composable
        get() = LocalContext.current.resources.getQuantityString(
            R.plurals.days,
            daysUntilOvulation,
            daysUntilOvulation
        )

    override val subtitle: String
        @Composable
        get() = stringResource(R.string.widget_calendar_title_ovulation_in)

}
