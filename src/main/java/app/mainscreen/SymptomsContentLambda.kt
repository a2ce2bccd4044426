/*
 * Lays out the main screen shown inside the dradario popup sheet: a scaffold with MainBottomBar as
 * its bottom bar and MainScreenBody as its body, followed by the overlay. The header, footer and
 * scroll states go only to the bottom bar. The screen content, body content and box scope go to
 * the body.
 */
package app.mainscreen

import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.material.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.unit.dp
import body.MainScreenBody
import bottombar.MainBottomBar

@Composable
fun SymptomsContentLambda(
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
    // The scaffold's inner padding reaches only the body.
    Scaffold(
        bottomBar = {
            MainBottomBar(state, onAction, symptomsParams, onNavigate, headerState, footerState, scrollState)
        },
    ) { padding ->
        MainScreenBody(screenContent, bodyContent, boxScope, padding)
    }
    // Drawn over the scaffold inside the enclosing box, without padding
    overlayContent(boxScope, PaddingValues(0.dp))
}
