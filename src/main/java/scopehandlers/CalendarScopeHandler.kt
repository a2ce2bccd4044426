/*
 * Runs one of two calendar header actions, chosen by `kind`: kind 11 reloads through
 * `ReloadCoroutine` under the view model's loading state, and any other kind passes the view
 * model's current `symptomsDate` to `onDaySelected`.
 */
package scopehandlers

import androidx.compose.runtime.State
import calendar2.CalendarViewModel
import calendar2.ReloadCoroutine
import calendar2.ScrollStateHolder
import calendar3.CalendarScreenParams
import calendar3.CalendarViewState
import java.time.LocalDate
import kotlinx.coroutines.CoroutineScope

/**
 * The calendar header's actions. Kind 11: the edited periods are saved. Kind 12: the log of the
 * day whose info shows opens through [onDaySelected].
 */
class CalendarScopeHandler private constructor(
    private val viewModel: CalendarViewModel,
    private val onDaySelected: ((LocalDate) -> Unit)?,
    private val kind: Int,
) : () -> Unit {
    /**
     * Keeps none of `scope`, `scrollStates` or `uiState`, and leaves `onDaySelected` null. This
     * constructor must therefore be given kind 11, since `invoke` unwraps the callback with `!!`
     * for every other kind.
     */
    constructor(viewModel: CalendarViewModel, scope: CoroutineScope, scrollStates: ScrollStateHolder, uiState: State<CalendarViewState>, kind: Int) :
        this(viewModel, null, kind)

    /**
     * `params` and `scope` are dropped; only the callback is kept, for the day-log action.
     */
    constructor(viewModel: CalendarViewModel, params: CalendarScreenParams, scope: CoroutineScope, onDaySelected: (LocalDate) -> Unit, kind: Int) :
        this(viewModel, onDaySelected, kind)

    override fun invoke() {
        // `symptomsDate` is read when the action runs, not when the handler is built, so the
        // callback gets the day shown at the moment of the tap.
        if (kind == 11) viewModel.launchWithLoading { ReloadCoroutine(viewModel).run() }
        else onDaySelected!!(viewModel.symptomsDate.value)
    }
}
