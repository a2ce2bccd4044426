/*
 * Describes a day before ovulation. The label is a pluralized count of days until ovulation, the
 * subtitle is a fixed string resource, and the pregnancy chance is handed to the base style. The
 * phase is only stored.
 */
package app.calendar5

import androidx.compose.runtime.Composer
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import app.compose.util.content
import app.cycle.model.CycleDayType
import cyvinia.menstruationtracker.fertilityapp.R

data class BeforeOvulation(
    val daysUntilOvulation: Int,
    val phase: CycleDayType,
    val pregnancyChance: PregnancyChance
) : BaseWidgetStyle(pregnancyChance) {

    /**
     * daysUntilOvulation is passed twice: once to pick the plural form and once as the format
     * argument, so a count of 1 and a count of 5 can use different wordings.
     */
    override fun buildLabel(composer: Composer): String = composer.content {
        LocalContext.current.resources.getQuantityString(
            R.plurals.days,
            daysUntilOvulation,
            daysUntilOvulation
        )
    }

    override fun buildSubtitle(composer: Composer): String =
        composer.content { stringResource(R.string.widget_calendar_title_ovulation_in) }

}
