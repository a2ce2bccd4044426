/*
 * Describes a day before the next period. The label is a pluralized count of the remaining days,
 * the subtitle is a fixed string resource, and the pregnancy chance goes to the base style.
 */
package app.calendar5

import androidx.compose.runtime.Composer
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import app.compose.util.content
import cyvinia.menstruationtracker.fertilityapp.R

data class BeforePeriod(
    val daysUntilPeriod: Int,
    val pregnancyChance: PregnancyChance
) : BaseWidgetStyle(pregnancyChance) {

    /**
     * The same number picks the plural form and fills the placeholder.
     */
    override fun buildLabel(composer: Composer): String = composer.content {
        LocalContext.current.resources.getQuantityString(
            R.plurals.days,
            daysUntilPeriod,
            daysUntilPeriod
        )
    }

    override fun buildSubtitle(composer: Composer): String =
        composer.content { stringResource(R.string.widget_calendar_title_period_in) }

}
