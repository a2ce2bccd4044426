/*
 * Draws the full-size screen background and places the symptoms body inside it. The two styles
 * stay separate: backgroundStyle goes only to ScreenBackground, and contentStyle is passed on to
 * SymptomsBodyContent, which provides it to everything below.
 */
package app.mainscreen

import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import background.ScreenBackground
import app.model3.DialogViewState
import style.ScreenStyle

/**
 * An extension on BoxScope, so it can only be called inside a box. That receiver, not any scope
 * opened by ScreenBackground, is what the overlay later draws into.
 */
@Composable
fun BoxScope.SymptomsLayoutContent(
    backgroundStyle: ScreenStyle,
    contentStyle: ScreenStyle,
    viewModel: SymptomsViewModel,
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
    ScreenBackground(backgroundStyle, Modifier.fillMaxSize()) {
        // The enclosing box scope is handed down for the overlay
        SymptomsBodyContent(
            contentStyle,
            viewModel,
            dradarioState,
            overlayContent,
            this@SymptomsLayoutContent,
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
