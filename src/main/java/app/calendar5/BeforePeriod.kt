package app.calendar5

import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import cyvinia.menstruationtracker.fertilityapp.R

data class BeforePeriod(
    val daysUntilPeriod: Int,
    val pregnancyChance: PregnancyChance
) : BaseWidgetStyle(pregnancyChance) {

    override val label: String
        /**
         * The count selects the plural form and fills it, so 1 and 5 may read differently.
         */
        @Composable
        get() = LocalContext.current.resources.getQuantityString(
            R.plurals.days,
            daysUntilPeriod,
            daysUntilPeriod
        )

    override val subtitle: String
        @Composable
        get() = stringResource(R.string.widget_calendar_title_period_in)

}
