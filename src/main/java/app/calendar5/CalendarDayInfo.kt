package app.calendar5

import androidx.compose.ui.graphics.Color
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
     * Colour and weight are fixed, whatever info, isActive or date hold.
     */
    override val backgroundColor: Color get() = ThemeColors.pillDayBackground

    override val textStyle: FontWeight get() = FontWeight.w

}
