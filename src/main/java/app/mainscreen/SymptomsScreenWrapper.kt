/*
 * Forwards all eleven of its arguments, in the same order, to ScreenComposables.MainScreen and
 * adds no state or layout of its own.
 */
package app.mainscreen

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.runtime.Composable
import frame.FrameState
import app.database.queries.ScreenComposables
import style.ScreenStyle

/**
 * Unlike the other symptoms layers, it takes a navigator and a dialog opener but no view model or
 * popup state.
 */
@Composable
fun SymptomsScreenWrapper(
    state: MainScreenViewState,
    navigator: MainScreenNavigator,
    onAction: (Any?) -> Unit,
    symptomsParams: SymptomsParams,
    onNavigate: (Any?) -> Unit,
    onOpenDialog: (Any?) -> Unit,
    backgroundStyle: ScreenStyle,
    contentStyle: ScreenStyle,
    frameState: FrameState,
    onFrameEvent: (Any?) -> Unit,
    screenContent: @Composable (PaddingValues) -> Unit,
) {
    ScreenComposables.MainScreen(
        state,
        navigator,
        onAction,
        symptomsParams,
        onNavigate,
        onOpenDialog,
        backgroundStyle,
        contentStyle,
        frameState,
        onFrameEvent,
        screenContent,
    )
}
