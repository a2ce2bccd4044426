/*
 * Entry point of the symptoms layers inside a box. It wraps the layout in the symptoms dialog
 * frame from ScreenComposables and gives the frame a payment callback. The frame receives only the
 * frame state, that callback and the frame event handler. Every other argument passes unchanged to
 * SymptomsLayoutContent and then down through the background, style and dialog layers.
 */
package app.mainscreen

import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import app.model3.DialogViewState
import frame.FrameState
import app.database.queries.ScreenComposables
import style.ScreenStyle

@Composable
fun BoxScope.SymptomsRootContent(
    frameState: FrameState,
    viewModel: SymptomsViewModel,
    onFrameEvent: (Any?) -> Unit,
    backgroundStyle: ScreenStyle,
    contentStyle: ScreenStyle,
    dradarioState: State<DialogViewState>,
    overlayContent: @Composable BoxScope.(PaddingValues) -> Unit,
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
    // With kind 0, invoke casts its first argument to a nullable Direction and its second to
    // InAppPaymentAnalyticsParams, then emits a payment request.
    val openPayment = SymptomsFunctionRef(0, viewModel)
    // The frame gets the payment callback but none of the layout arguments.
    ScreenComposables.SymptomsDialogFrame(frameState, openPayment, onFrameEvent) {
        SymptomsLayoutContent(
            backgroundStyle,
            contentStyle,
            viewModel,
            dradarioState,
            overlayContent,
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
