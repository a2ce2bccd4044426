/*
 * Styles a day when the period is late, always with a low pregnancy chance. The label is a fixed
 * delay string. The title puts the pluralized day count into a subtitle string and bolds that
 * count.
 */
package app.calendar5

import androidx.compose.runtime.Composer
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.intl.Locale
import app.compose.util.content
import cyvinia.menstruationtracker.fertilityapp.R

data class Delay(val delayDay: Int) : BaseWidgetStyle(PregnancyChance.LOW) {

    override fun buildTitle(selected: Boolean, composer: Composer): AnnotatedString = composer.content {
        val resources = LocalContext.current.resources
        val label = resources.getQuantityString(R.plurals.days, delayDay, delayDay)
        // Lowercasing uses the current locale, so the search below looks for exactly the text that
        // was inserted into the subtitle.
        val lowercaseLabel = label.lowercase(Locale.current.platformLocale)
        val text = resources.getString(R.string.widget_calendar_subtitle_delay, lowercaseLabel)
        // indexOf returns the first occurrence. For a label of length 6 found at offset 10, the
        // bold span covers 10 up to 16, with the end exclusive.
        val labelStart = text.indexOf(lowercaseLabel)
        val labelEnd = labelStart + lowercaseLabel.length

        // The day count inside the subtitle gets its own font weight.
        buildAnnotatedString {
            append(text)
            addStyle(SpanStyle(fontWeight = FontWeight.Bold), labelStart, labelEnd)
        }
    }

    override fun buildLabel(composer: Composer): String =
        composer.content { stringResource(R.string.common_delay) }

}
