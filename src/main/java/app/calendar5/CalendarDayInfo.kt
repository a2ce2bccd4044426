/*
 * Styles a pill day with the shared pill-day background and semibold text.
 */
package app.calendar5

import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.text.font.FontWeight
import app.pills.PillDay
import app.theme.ThemeColors
import java.time.LocalDate

class CalendarDayInfo(
    val info: PillDay,
    val isActive: Boolean,
    val date: LocalDate?
) : WidgetStyle {

    /**
     * Going through UInt keeps opaque ARGB values, whose top bit is set, positive once widened to
     * Long.
     */
    override fun getBackgroundColor(): Long = ThemeColors.pillDayBackground.toArgb().toUInt().toLong()

    override fun getTextStyle(): FontWeight = FontWeight.SemiBold

}
