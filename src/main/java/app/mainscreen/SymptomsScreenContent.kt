/*
 * Builds the symptoms screen in two layers chosen by kind. The outer layer collects today and
 * cycle from the view model and passes them to ScreenComposables.resolveItems, together with the
 * toggle callback, the payment callback and three dialog callbacks. Its content calls this
 * function again with kind 0. The inner layer shows the dradario popup sheet, whose content is the
 * scaffolded main screen from SymptomsContentLambda.
 */
package app.mainscreen

import actions.ViewModelAction
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import dradario.DradarioPopupSheet
import app.model3.DialogViewState
import popup.PopupActionHandler
import app.database.queries.ScreenComposables

// kind 0: dradario popup around the main content; otherwise the symptoms dialog host around kind 0
@Composable
fun SymptomsScreenContent(
    kind: Int,
    viewModel: SymptomsViewModel,
    dradarioState: State<DialogViewState>,
    overlayContent: @Composable BoxScope.(PaddingValues) -> Unit,
    boxScope: BoxScope,
    state: MainScreenViewState,
    onAction: (Any?) -> Unit,
    symptomsParams: SymptomsParams,
    onNavigate: (Any?) -> Unit,
    headerState: State<Any?>,
    footerState: State<Any?>,
    scrollState: MutableState<Any?>,
    screenContent: @Composable (PaddingValues) -> Unit,
    bodyContent: @Composable BoxScope.(PaddingValues) -> Unit,
) {
    // Any nonzero kind builds the symptoms host, which recurses with kind 0 inside its content.
    // The dradario popup therefore always sits inside the host, around the scaffold.
    if (kind == 0) {
        // Read during composition, so a change to dradarioState recomposes this branch.
        val popupState = dradarioState.value
        val popupActions = PopupActionHandler(viewModel, 19, dradarioState)
        // Kind 3 is not 0, 1 or 2, so invoking it resets the popup state and logs an analytics
        // event.
        val dismiss = SymptomsCallbackRef(kind = 3, receiver = viewModel)
        DradarioPopupSheet(
            popupState = popupState,
            onDismissRequest = popupActions,
            onDismissed = dismiss,
            contentView = {
                SymptomsContentLambda(
                    overlayContent,
                    boxScope,
                    state,
                    onAction,
                    symptomsParams,
                    onNavigate,
                    headerState,
                    footerState,
                    scrollState,
                    screenContent,
                    bodyContent,
                )
            },
        )
    } else {
        // These states are collected only while the lifecycle is at least STARTED, and both are
        // handed to resolveItems rather than read here.
        val day = viewModel.today.collectAsStateWithLifecycle()
        val cycle = viewModel.cycle.collectAsStateWithLifecycle()
        // With kind 1, invoke casts the first argument to a Number and the second to a LocalDate,
        // then emits a DatedCycleDay to refreshRequests.
        val onToggle = SymptomsFunctionRef(kind = 1, receiver = viewModel)
        val onPayment = ViewModelAction(3, viewModel)
        // The dialog callbacks: kind 0 closes the dialog and reloads the day state, kind 1 saves
        // the shown symptoms without navigating, and kind 2 saves them and navigates.
        val onSuccess = SymptomsCallbackRef(kind = 0, receiver = viewModel)
        val onReset = SymptomsCallbackRef(kind = 1, receiver = viewModel)
        val onNavigateBack = SymptomsCallbackRef(kind = 2, receiver = viewModel)
        ScreenComposables.resolveItems(
            today = day,
            cycle = cycle,
            onToggle = onToggle,
            onPayment = onPayment,
            onSuccess = onSuccess,
            onReset = onReset,
            onNavigateBack = onNavigateBack,
        ) {
            SymptomsScreenContent(
                0,
                viewModel,
                dradarioState,
                overlayContent,
                boxScope,
                state,
                onAction,
                symptomsParams,
                onNavigate,
                headerState,
                footerState,
                scrollState,
                screenContent,
                bodyContent,
            )
        }
    }
}
