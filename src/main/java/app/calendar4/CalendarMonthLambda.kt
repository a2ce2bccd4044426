/*
 * Draws one month as a full-width column: a weekday header that starts on the configured week
 * start, a 6dp gap, then a month grid for the given month. Invoking the class, which is itself a
 * composable function value, applies the captured modifier, config, month, selection and
 * callbacks.
 */
package app.calendar4

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.calendar3.CalendarConfig
import app.calendar3.MonthData
import app.calendar3.SelectionData
import app.theme.AppColors
import app.theme.TextStyleTokens
import java.time.LocalDate

class CalendarMonthLambda(
    private val modifier: Modifier,
    private val contentPadding: CalendarConfig,
    private val horizontalPadding: Dp,
    private val weekDayColor: MonthData,
    private val onDayClick: (LocalDate) -> Unit,
    private val singleSelection: SelectionData,
    private val onBack: (Int) -> Unit,
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        Column(modifier = modifier.fillMaxWidth(1f)) {
            val firstDayOfWeek = contentPadding.weekStartOn
            val verticalPadding = 4.dp
            val baseStyle = TextStyleTokens.baseStyle()
            val fontSize = 10.sp
            // Header cells get 4dp of vertical padding and the given horizontal padding, and their
            // text is the base style at 10sp in the weekday color.
            dayOfWeekHeader(
                firstDayOfWeek,
                PaddingValues(horizontalPadding, verticalPadding, horizontalPadding, verticalPadding),
                baseStyle.copy(color = AppColors.weekdayText, fontSize = fontSize)
            )
            val spacerHeight = 6.dp
            Spacer(modifier = Modifier.height(spacerHeight))
            val gridModifier = Modifier.fillMaxWidth(1f)
            // In the order CalendarContentLambda uses, these fill currentMonth with true,
            // enableSwipe and showWeekdayLabels with false, and the swipe threshold with zero. The
            // empty lambda takes the onDayClick slot, and this class's onDayClick takes the next
            // slot, which accepts a LocalDate callback.
            monthGrid(
                weekDayColor,
                true,
                false,
                false,
                0f,
                {},
                onDayClick,
                gridModifier,
                singleSelection = singleSelection,
                onMonthChange = onBack,
                verticalOffset = 0f
            )
        }
    }
}
