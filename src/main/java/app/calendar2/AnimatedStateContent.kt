/*
 * Chooses what one AnimatedContent target renders: a true target shows ClosedContent with the
 * shared state and close callback, and false shows the full calendar content with all its
 * navigation callbacks.
 */
package app.calendar2

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import app.calendar3.CalendarLayout
import app.calendarview.CalendarContentWithState
import app.calendarview.ClosedContent
import java.time.LocalDate

class AnimatedStateContent(
    val state: State<Boolean>,
    val onClose: () -> Unit,
    val viewModel: CalendarLayout,
    val enabled: Boolean,
    val visible: Boolean,
    val onDateSelected: (LocalDate?) -> Unit,
    val onPrevious: () -> Unit,
    val onNext: () -> Unit,
    val onToday: () -> Unit,
    val onSettings: () -> Unit,
) {
    @Composable
    operator fun invoke(scope: AnimatedContentScope, targetState: Boolean) {
        when (targetState) {
            true -> ClosedContent(state, onClose)
            false -> CalendarContentWithState(viewModel, enabled, visible, onDateSelected, onPrevious, onNext, onToday, onSettings)
        }
    }
}
