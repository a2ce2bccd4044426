/*
 * Builds the two change-email screens with Jetpack Compose and connects each to a
 * ChangeEmailViewModel obtained from Koin. Each screen reads viewState as Compose State, sends
 * user input back as ChangeEmailAction values through handleAction, and collects debouncedEvents
 * so that handle can turn each ChangeEmailEvent into a navigation call. The first screen takes the
 * new e-mail address. The second asks for the password and shows alerts. It opens a bottom sheet
 * once emailSentTo is set and reports the sheet's closing back as an action.
 */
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
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Button
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.platform.SoftwareKeyboardController
import androidx.compose.ui.text.input.PasswordVisualTransformation
import app.expert.ui.CloseIconContent
import app.navigation3.InAppAuthFlowArgs
import app.navigation3.InAppAuthFlowScreen
import app.navigation3.PasswordInputNavArgs
import app.navigation3.PasswordInputScreen
import app.signin.AuthMode
import com.ramcosta.composedestinations.navigation.DestinationsNavigator as EventSink
import effects.collectWithLifecycle
import cyvinia.menstruationtracker.fertilityapp.R
import kotlinx.coroutines.flow.drop
import kotlinx.coroutines.launch
import org.koin.androidx.compose.koinViewModel
import org.koin.core.parameter.parametersOf

object ChangeEmailContent {
    @Composable
    fun ChangeEmailScreen(navigator: EventSink) {
        // parametersOf(null) gives the view model no e-mail, while EmailContent passes its e-mail
        // argument; this is the only difference in how the two screens obtain it.
        val viewModel: ChangeEmailViewModel = koinViewModel(parameters = { parametersOf(null) })
        val focusManager = LocalFocusManager.current
        // Keyed on Unit, so the screen is tracked once each time it enters composition, not on
        // every recomposition.
        LaunchedEffect(Unit) {
            viewModel.trackScreenShown()
        }
        // Focus is cleared before navigating, so the text field gives up focus before the next
        // destination is shown.
        viewModel.debouncedEvents.collectWithLifecycle {
            focusManager.clearFocus()
            navigator.handle(it)
        }
        ChangeEmailButton(
            state = viewModel.viewState.collectAsState(),
            onClick = viewModel::handleAction
        )
    }

    @Composable
    internal fun ChangeEmailButton(
        state: State<ChangeEmailViewState>,
        onClick: (ChangeEmailAction) -> Unit
    ) {
        // remember keeps one FocusRequester across recompositions; a fresh one each time would not
        // be the one bound to the field in ChangeEmailForm.
        val focusRequester = remember { FocusRequester() }
        // Effects run after composition, so the focusRequester modifier is already attached when
        // focus is requested; this puts the cursor in the e-mail field on entry.
        LaunchedEffect(focusRequester) {
            focusRequester.requestFocus()
        }
        // System back and the close icon both send Back as an action, so the view model decides
        // whether to emit ChangeEmailEvent.Back, which handle turns into navigateUp.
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
        val viewModel: ChangeEmailViewModel = koinViewModel(parameters = { parametersOf(email) })
        viewModel.debouncedEvents.collectWithLifecycle { navigator.handle(it) }
        ModalSheet(
            state = viewModel.viewState.collectAsState(),
            onClick = viewModel::handleAction
        )
    }

    @OptIn(ExperimentalMaterialApi::class)
    @Composable
    internal fun ModalSheet(
        state: State<ChangeEmailViewState>,
        onClick: (ChangeEmailAction) -> Unit
    ) {
        val focusRequester = remember { FocusRequester() }
        val keyboardController = LocalSoftwareKeyboardController.current
        BackHandler { onClick(ChangeEmailAction.Back) }
        // Starts hidden and skips the half-expanded state, so show goes straight to fully
        // expanded; confirmValueChange accepts every value, which lets the user swipe the sheet
        // away.
        val sheetState = rememberModalBottomSheetState(
            initialValue = ModalBottomSheetValue.Hidden,
            confirmValueChange = { true },
            skipHalfExpanded = true
        )
        val scope = rememberCoroutineScope()

        // The sheet content is composed even while hidden, so EmailSentSheet may receive a null
        // emailSentTo; its button hides the sheet inside a coroutine because hide is a suspending
        // animation.
        ModalBottomSheetLayout(
            sheetContent = {
                EmailSentSheet(state.value.emailSentTo) { scope.launch { sheetState.hide() } }
            },
            sheetState = sheetState,
            sheetShape = RoundedCornerShape(topStart = 16.dp, topEnd = 16.dp),
            content = {
                ConfirmPasswordForm(state, onClick, keyboardController, focusRequester)
            }
        )
        // Focuses the password field once, after the first composition.
        LaunchedEffect(Unit) {
            focusRequester.requestFocus()
        }
        // Restarts on every change of displayAlert; when the view model clears an alert back to
        // null, focus returns to the password field.
        LaunchedEffect(state.value.displayAlert) {
            if (state.value.displayAlert == null) focusRequester.requestFocus()
        }
        // Opens the sheet once the confirmation e-mail has been sent
        LaunchedEffect(state.value.emailSentTo) {
            // show suspends while the sheet animates; a new non-null emailSentTo restarts the
            // effect and shows the sheet again.
            if (state.value.emailSentTo != null) sheetState.show()
        }
        // The effect below is keyed only on sheetState and lives as long as the sheet, so it reads
        // onClick through this holder to call the latest lambda rather than the one from first
        // composition.
        val currentOnClick by rememberUpdatedState(onClick)
        // Reports the sheet being closed by the user
        LaunchedEffect(sheetState) {
            // snapshotFlow first emits the current visibility, which is false because the sheet
            // starts hidden; drop(1) skips that value, so SheetClosed is sent only on a later
            // change to false, such as after show and then a swipe or the sheet button.
            snapshotFlow { sheetState.isVisible }
                .drop(1)
                .collect { visible -> if (!visible) currentOnClick(ChangeEmailAction.SheetClosed) }
        }
    }

    /*
     * The forms below (the top bar, the e-mail form, the password form, the "e-mail sent" sheet) are
     * written nowhere in the sources: these are their plainest forms.
     */
    @Composable
    private fun ScreenWithTopBar(title: String, showClose: Boolean, onClose: () -> Unit, content: @Composable () -> Unit) {
        Column(Modifier.fillMaxSize().padding(16.dp)) {
            if (showClose) IconButton(onClick = onClose) { CloseIconContent() }
            Text(title, style = MaterialTheme.typography.headlineSmall)
            content()
        }
    }

    @Composable
    private fun ChangeEmailForm(state: State<ChangeEmailViewState>, onClick: (ChangeEmailAction) -> Unit, focusRequester: FocusRequester) {
        // The field holds no text of its own; it shows emailInput.textFieldValue and reports every
        // edit as EmailInputChanged, so typed text appears only once the view model updates the
        // state.
        OutlinedTextField(
            state.value.emailInput.textFieldValue, { onClick(EmailInputChanged(it)) },
            Modifier.padding(top = 16.dp).focusRequester(focusRequester),
            label = { Text(stringResource(R.string.common_email)) },
        )
        // Continue stays disabled until emailInput.isEmailValid is true.
        Button(onClick = { onClick(ChangeEmailAction.Continue) }, enabled = state.value.emailInput.isEmailValid) {
            Text(stringResource(R.string.common_continue))
        }
    }

    @Composable
    private fun ConfirmPasswordForm(
        state: State<ChangeEmailViewState>,
        onClick: (ChangeEmailAction) -> Unit,
        keyboardController: SoftwareKeyboardController?,
        focusRequester: FocusRequester,
    ) {
        ScreenWithTopBar(stringResource(R.string.change_email), true, { onClick(ChangeEmailAction.Back) }) {
            // Shows the e-mail being confirmed above the password field.
            Text(state.value.emailInput.email)
            OutlinedTextField(
                state.value.passwordInput.value, { onClick(PasswordInputChanged(it)) },
                Modifier.padding(top = 16.dp).focusRequester(focusRequester),
                label = { Text(stringResource(R.string.common_password)) },
                visualTransformation = PasswordVisualTransformation(),
            )
            // Shown only while displayAlert is non-null; tapping it sends DismissAlert, and if the
            // view model then clears the alert, the effect keyed on displayAlert refocuses the
            // field.
            state.value.displayAlert?.let {
                TextButton(onClick = { onClick(ChangeEmailAction.DismissAlert) }) { Text(stringResource(it.text), color = MaterialTheme.colorScheme.error) }
            }
            // Hides the keyboard before submitting. The button is disabled until
            // passwordInput.isValid, and also while isLoading, so a second Submit cannot start
            // during a running one.
            Button(onClick = {
                keyboardController?.hide()
                onClick(ChangeEmailAction.Submit)
            }, enabled = state.value.passwordInput.isValid && !state.value.isLoading) { Text(stringResource(R.string.common_submit)) }
            TextButton(onClick = { onClick(ChangeEmailAction.ResetPassword) }) { Text(stringResource(R.string.sign_in_forgot_password)) }
        }
    }

    @Composable
    private fun EmailSentSheet(sentTo: String?, onClose: () -> Unit) {
        Column(Modifier.padding(16.dp)) {
            // orEmpty leaves nothing after the colon while sentTo is null, which can happen
            // because the hidden sheet is still composed.
            Text(stringResource(R.string.confirm_email) + ": " + sentTo.orEmpty())
            Button(onClick = onClose) { Text(stringResource(R.string.common_continue)) }
        }
    }

    /** Where each event of the change-email screens leads. */
    private fun EventSink.handle(event: ChangeEmailEvent) {
        // OpenPasswordInputScreen carries the entered e-mail to the password screen. Back pops
        // this destination. SignIn and ResetPass open the in-app auth flow in the matching
        // AuthMode.
        when (event) {
            is OpenPasswordInputScreen -> navigate(PasswordInputScreen(PasswordInputNavArgs(event.email)))
            ChangeEmailEvent.Back -> navigateUp()
            ChangeEmailEvent.SignIn -> navigate(InAppAuthFlowScreen(InAppAuthFlowArgs(AuthMode.SignIn)))
            ChangeEmailEvent.ResetPass -> navigate(InAppAuthFlowScreen(InAppAuthFlowArgs(AuthMode.ResetPassword)))
        }
    }
}
