/*
 * A suspend callback that takes an optional Int and a fixed date. It first makes the pill log
 * dialog visible by setting the view model's dialog state for that value and date. It then tracks
 * the shown event with the view model's analytics parameters.
 */
package app.mainscreen

import app.user.TypeOnlyParams as ContraceptionType
import app.ui.contraceptionpopup.DradarioPopupViewState
import app.model3.DialogViewState
import java.time.LocalDate

internal class AnalyticsLogSuspendLambda(
    private val viewModel: SymptomsViewModel,
    private val date: LocalDate,
) : suspend (Int?) -> Unit {
    override suspend fun invoke(p1: Int?) {
        val value = p1
        // The dialog state is set before the analytics call suspends. A null p1 is passed into the
        // popup state unchanged.
        viewModel.pillLogDialogState.value =
            DialogViewState(
                DradarioPopupViewState(
                    value,
                    date,
                ),
                true,
            )
        viewModel.analyticsManager
            .trackEvent(
                "hs__oc_log__shown",
                // Through the use case's dispatcher: its query may not run on the main thread.
                viewModel.dradarioAnalyticsParams(
                    ContraceptionType(
                        true,
                    ),
                ),
            )
    }
}
