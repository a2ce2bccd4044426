/*
 * Lays out the calendar top area as a column: an animated region that swaps between closed and
 * full calendar content as the view model's editing state changes, then a fixed 37dp strip with
 * the weekday header, a spacer and a divider. Each constructor value is passed on to
 * AnimatedStateContent, which is constructed anew every time the content lambda runs. The editing
 * flag feeds its enabled parameter and monthLayout feeds visible, while the weekday header's
 * visibility reads the view model directly rather than monthLayout.
 */
package app.calendar2

import androidx.compose.animation.AnimatedContent
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.A
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.requiredHeight
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.calendar3.CalendarLayout
import app.calendar4.CalendarComposables
import app.ui.LocalAppColors
import java.time.DayOfWeek
import java.time.LocalDate

class CalendarContent(
    val modifier: Modifier,
    val viewModel: CalendarLayout,
    val state: State<Boolean>,
    val onClose: () -> Unit,
    val editing: Boolean,
    val monthLayout: Boolean,
    val onDateSelected: (LocalDate?) -> Unit,
    val onPrevious: () -> Unit,
    val onNext: () -> Unit,
    val onToday: () -> Unit,
    val onSettings: () -> Unit,
    val firstDayOfWeek: DayOfWeek,
) {

    @Composable
    operator fun invoke() {
        Column(modifier = modifier) {
            // The returned value becomes the AnimatedContent target, so in AnimatedStateContent
            // true renders the closed content and false the full calendar.
            val editingState = viewModel.isEditingState()
            AnimatedContent(
                targetState = editingState,
                modifier = Modifier
                    .fillMaxWidth()
                    .background(LocalAppColors.current.background)
                    .A(),
                transitionSpec = CalendarTransitions.EditingTransition,
                label = "",
            ) { targetState ->
                AnimatedStateContent(
                    state = state,
                    onClose = onClose,
                    viewModel = viewModel,
                    enabled = editing,
                    visible = monthLayout,
                    onDateSelected = onDateSelected,
                    onPrevious = onPrevious,
                    onNext = onNext,
                    onToday = onToday,
                    onSettings = onSettings
                ).invoke(this, targetState)
            }
            // requiredHeight pins the strip at 37dp even while the weekday header is hidden, so
            // the divider below does not move as the header animates in or out.
            Box(
                modifier = Modifier
                    .requiredHeight(37.dp)
                    .fillMaxWidth()
            ) {
                Column {
                    // Week day header is shown only in the month layout
                    AnimatedVisibility(visible = viewModel.isMonthLayout()) {
                        CalendarComposables.WeekDaysHeader(firstDayOfWeek)
                    }
                    // Paints a 4dp band in the app background colour between the header and the
                    // divider.
                    Spacer(
                        Modifier
                            .fillMaxWidth()
                            .height(4.dp)
                            .background(LocalAppColors.current.background)
                    )
                    CalendarComposables.Divider()
                }
            }
        }
    }
}
