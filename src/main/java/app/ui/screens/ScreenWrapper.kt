/*
 * Calls one of two screen composables with the held view model and callback: StartDayScreen for id
 * 0 and CycleReportUi for any other id.
 */
package app.ui.screens

import androidx.compose.runtime.Composer
import app.calendar.CycleReportUi
import app.ui2.ViewModelHolder

class ScreenWrapper(
    private val viewModel: ViewModelHolder,
    private val action: Function1<*, *>,
    private val changedFlags: Int,
    private val id: Int,
) : (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, changed: Int) {
        when (id) {
            0 -> {
                val planState = viewModel
                val onOpenSettings = action
                // The held flags, with their lowest bit set, pass through X.u_2.q, and the
                // incoming changed value is not used.
                StartDayScreen(planState, onOpenSettings, composer, X.u_2.q(changedFlags or 1))
            }
            else -> {
                val outlookAccount = viewModel
                val started = action
                CycleReportUi(outlookAccount, started, composer, X.u_2.q(changedFlags or 1))
            }
        }
    }
}
