/*
 * Applies the content style to the symptoms screen and starts it in host mode. It sits between the
 * background layer in SymptomsLayoutContent and SymptomsScreenContent. Only the style is used
 * here, by ProvideScreenStyle, so everything composed inside reads that style, down to the
 * scaffold and overlay. Every other argument passes through unchanged.
 */
package app.mainscreen

import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import app.model3.DialogViewState
import style.ScreenStyle
import theme.ProvideScreenStyle

/**
 * boxScope is the scope of the enclosing box, not of anything created here, and the overlay later
 * draws into it.
 */
@Composable
fun SymptomsBodyContent(
    style: ScreenStyle,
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
    // Kind 1 selects the symptoms dialog host, which contains the dradario popup, the
    // scaffold and the overlay. All of them see the provided style.
    ProvideScreenStyle(style) {
        SymptomsScreenContent(
            1,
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
