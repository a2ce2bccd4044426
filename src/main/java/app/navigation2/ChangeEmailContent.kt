package app.navigation2

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.ModalBottomSheetLayout
import androidx.compose.material.ModalBottomSheetValue
import androidx.compose.material.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.State
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.base.EventSink
import app.events.ObserveEvents
import app.ui.ScreenWithTopBar
import cyvinia.menstruationtracker.fertilityapp.R
import kotlinx.coroutines.flow.drop
import kotlinx.coroutines.launch
import org.koin.androidx.compose.koinViewModel
import org.koin.core.parameter.parametersOf

object ChangeEmailContent {
    @Composable
    fun ChangeEmailScreen(navigator: EventSink) {
        val viewModel: ChangeEmailViewModel = koinViewModel(parameters = { parametersOf(null) })
        val focusManager = LocalFocusManager.current
        LaunchedEffect(Unit) {
            viewModel.trackScreenShown()
        }
        ObserveEvents(viewModel.events) {
            focusManager.clearFocus()
            navigator.handle(it)
        }
        ChangeEmailButton(
            state = viewModel.viewState.collectAsState(),
            onClick = viewModel::handleAction
        )
    }

    @Composable
    fun ChangeEmailButton(
        state: State<ChangeEmailViewState>,
        onClick: (ChangeEmailAction) -> Unit
    ) {
        val focusRequester = remember { FocusRequester() }
        // Keyed on a remembered requester, so focus is requested once when this enters
        // composition, not on every recomposition.
        LaunchedEffect(focusRequester) {
            focusRequester.requestFocus()
        }
        BackHandler { onClick(ChangeEmailAction.Back) }
        val linkButtonText = stringResource(R.string.change_email)
        ScreenWithTopBar(linkButtonText, true, { onClick(ChangeEmailAction.Back) }) {
            ChangeEmailForm(state, onClick, focusRequester)
        }
    }

    @Composable
    fun EmailContent(
        email: String,
        navigator: EventSink
    ) {
        // Same view model type as in ChangeEmailScreen, built here with the e-mail instead of
        // null.
        val viewModel: ChangeEmailViewModel = koinViewModel(parameters = { parametersOf(email) })
        ObserveEvents(viewModel.events) { navigator.handle(it) }
        ModalSheet(
            state = viewModel.viewState.collectAsState(),
            onClick = viewModel::handleAction
        )
    }

    @OptIn(ExperimentalMaterialApi::class)
    @Composable
    fun ModalSheet(
        state: State<ChangeEmailViewState>,
        onClick: (ChangeEmailAction) -> Unit
    ) {
        val focusRequester = remember { FocusRequester() }
        val keyboardController = LocalSoftwareKeyboardController.current
        BackHandler { onClick(ChangeEmailAction.Back) }
        // confirmValueChange always accepts, so swipes and scrim taps may hide the sheet.
        // skipHalfExpanded makes show() open it fully.
        val sheetState = rememberModalBottomSheetState(
            initialValue = ModalBottomSheetValue.Hidden,
            confirmValueChange = { true },
            skipHalfExpanded = true
        )
        val scope = rememberCoroutineScope()

        ModalBottomSheetLayout(
            sheetContent = {
                EmailSentSheet(state.value.sentTo) { scope.launch { sheetState.hide() } }
            },
            sheetState = sheetState,
            sheetShape = RoundedCornerShape(topStart = 16.dp, topEnd = 16.dp),
            content = {
                ConfirmPasswordForm(state, onClick, keyboardController, focusRequester)
            }
        )
        LaunchedEffect(Unit) {
            focusRequester.requestFocus()
        }
        // Requests focus again each time the alert is cleared, so focus returns to the form. This
        // also runs on first composition, when no alert is set.
        LaunchedEffect(state.value.alert) {
            if (state.value.alert == null) focusRequester.requestFocus()
        }
        // Opens the sheet once the confirmation e-mail has been sent
        LaunchedEffect(state.value.sentTo) {
            if (state.value.sentTo != null) sheetState.show()
        }
        // The effect below is keyed only on sheetState and never restarts, so this keeps its
        // collector calling the latest onClick.
        val currentOnClick by rememberUpdatedState(onClick)
        // Reports the sheet being closed by the user
        LaunchedEffect(sheetState) {
            // drop(1) skips the value read on first collection, which is hidden because the sheet
            // starts Hidden. So SheetClosed fires only after the sheet was shown and then hidden.
            snapshotFlow { sheetState.isVisible }
                .drop(1)
                .collect { visible -> if (!visible) currentOnClick(ChangeEmailAction.SheetClosed) }
        }
    }
}
