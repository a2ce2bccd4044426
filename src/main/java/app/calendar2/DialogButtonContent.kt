/*
 * Renders the text of the calendar dialog buttons and the month/year switcher, and kind chooses
 * the string resource. drawSwitcher shows the month label only for kind 3 and the year label for
 * every other kind, centred in its box. drawTextButton gives kinds 0 and 1 the themed single-line
 * button style. The styled branches cast LocalTypography.current to ThemeColors, so they throw if
 * the provided typography is another type.
 */
package app.calendar2

import androidx.compose.runtime.Composable
import app.layout.Alignments
import app.layout.LayoutModifier
import app.screen.BoxLayoutScope
import app.screen.RowLayouts
import app.textalign.TextAlignment
import app.theme.AppColors
import app.ui.LocalTypography
import app.ui.TextComposable
import app.ui.ThemeColors
import app.util.TextUtils2
import cyvinia.menstruationtracker.fertilityapp.R

class DialogButtonContent(val kind: Int) {
    @Composable
    fun BoxLayoutScope.drawSwitcher() {

        val alignment = Alignments.center
        val modifier = LayoutModifier
        val text = TextUtils2.getStringResource(
            if (kind == 3) {
                R.string.calendar_month
            } else {
                R.string.calendar_year
            }
        )
        val style = (LocalTypography.current as ThemeColors).switcherText
        TextComposable(
            text,
            modifier.align(alignment),
            textAlign = TextAlignment(3),
            style = style
        )

    }

    @Composable
    fun RowLayouts.drawTextButton() {
        when (kind) {
            0 -> TextComposable(
                TextUtils2.getStringResource(R.string.delete_pregnancy_action),
                color = AppColors.buttonTextColor,
                maxLines = 1,
                style = (LocalTypography.current as ThemeColors).buttonText
            )

            1 -> TextComposable(
                TextUtils2.getStringResource(R.string.edit_periods_action),
                color = AppColors.buttonTextColor,
                maxLines = 1,
                style = (LocalTypography.current as ThemeColors).buttonText
            )

            else -> TextComposable(TextUtils2.getStringResource(R.string.calendar_btn_today))
        }
    }

    companion object {
        val DELETE_BUTTON = DialogButtonContent(0)
        val EDIT_BUTTON = DialogButtonContent(1)
        val TODAY_BUTTON = DialogButtonContent(2)
        val MONTH_SWITCHER = DialogButtonContent(3)
        val YEAR_SWITCHER = DialogButtonContent(4)
    }
}
