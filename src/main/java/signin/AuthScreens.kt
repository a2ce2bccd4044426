package signin

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Button
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.material.ModalBottomSheetValue
import androidx.compose.material.rememberModalBottomSheetState
import androidx.compose.ui.platform.LocalContext
import androidx.appcompat.app.AppCompatActivity
import org.koin.compose.koinInject
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.navigation.NavController
import app.compose.util.InputFieldScreen
import app.expert.ui.CloseIconContent
import app.forms.AlertState
import app.forms.TextDialogState
import app.navigation3.PasswordResetDestination
import app.navigation3.SignInArgs
import app.navigation3.SignInDestination
import app.resetpassword.EmailInputChanged
import app.resetpassword.PasswordResetAction
import app.resetpassword.ResetPasswordViewModel
import app.signin.AuthMode
import app.signup.SignUpViewModel
import app.util3.AppHelpers
import com.ramcosta.composedestinations.DestinationsNavHost
import com.ramcosta.composedestinations.generated.navgraphs.AuthGraph
import com.ramcosta.composedestinations.navigation.DestinationsNavigator
import com.ramcosta.composedestinations.navigation.dependency
import com.ramcosta.composedestinations.spec.Direction
import cyvinia.menstruationtracker.fertilityapp.R
import onboarding3.AuthViewModel
import org.koin.androidx.compose.koinViewModel
import org.koin.core.parameter.parametersOf
import signup.AccountExists
import signup.EmailInputUpdate
import signup.NavigationEffect
import signup.PasswordInputUpdate
import signup.SignUpStaticAction

/**
 * The screens of the auth graph (sign-in, web sign-in, e-mail sign-up, password reset) and the in-app
 * auth flow that hosts that graph. No source holds these screens' top functions (sign-in exists only as
 * inner compiled-form lambdas of `signin/`): these are the plainest screens over their view models.
 * `onExit` is the flow's exit handed in through the graph's dependencies: it gets the event that ends
 * the flow (signed in, signed up, closed).
 */
object AuthScreens {
    /** The key under which the in-app auth flow leaves a completed sign-in on the entry below it. */
    const val SIGNED_IN = "auth_signed_in"

    /** The key under which the in-app auth flow leaves a completed e-mail sign-up on the entry below it. */
    const val SIGNED_UP = "auth_signed_up"

    /** The in-app auth flow: the auth graph, started where [AuthViewModel] puts the mode; leaving it pops the flow. */
    @Composable
    fun InAppAuthFlowRoute(authMode: AuthMode, navController: NavController) {
        val viewModel: AuthViewModel = koinViewModel { parametersOf(authMode) }
        val start = when (val destination = viewModel.flowState.value) {
            SignInDestination -> SignInDestination(SignInArgs(null, false))
            else -> destination as Direction
        }
        val onExit: Function1<*, *> = { event: Any? ->
            // A sign-in or a sign-up is handed back to the screen that opened the flow.
            if (event == SignInEvent.SignedIn) navController.previousBackStackEntry?.savedStateHandle?.set(SIGNED_IN, true)
            if (event == NavigationEffect.SignUpCompleted) navController.previousBackStackEntry?.savedStateHandle?.set(SIGNED_UP, true)
            navController.popBackStack()
        }
        DestinationsNavHost(
            navGraph = AuthGraph,
            start = start,
            dependenciesContainerBuilder = { dependency(onExit) },
        )
    }

    /** The sign-in screen ([SignInScreenLambda]) over its view model, with its events, errors and "no account" sheet. */
    @Composable
    fun SignInRoute(
        initialEmail: String?,
        fromSignUp: Boolean,
        resetOfferings: Boolean,
        appNavigator: DestinationsNavigator,
        onExit: Function1<*, *>,
    ) {
        val viewModel: SignInViewModel = koinViewModel { parametersOf(initialEmail.orEmpty(), fromSignUp, resetOfferings) }
        val uiState = viewModel.uiState.collectAsState()
        val state by uiState
        val sheetState = rememberModalBottomSheetState(ModalBottomSheetValue.Hidden)
        val context = LocalContext.current
        // A social sign-in service's failure shows the error toast.
        LaunchedEffect(viewModel) { viewModel.errors.collect { AppHelpers.showToast(context, R.string.err_default) } }
        LaunchedEffect(viewModel) {
            viewModel.uiEvents.collect { event ->
                when (event) {
                    SignInEvent.RecoverPassword -> appNavigator.navigate(PasswordResetDestination)
                    else -> exit(onExit, event)
                }
            }
        }
        // The "no account" sheet shows while the social credentials found no account; hidden, it lets them go.
        val noAccount = remember { derivedStateOf { state.noUserForSocialCreds } }
        LaunchedEffect(noAccount.value) { authStateObserver(sheetState, noAccount) }
        LaunchedEffect(sheetState) { sessionCollector(sheetState, viewModel) }
        SignInScreenLambda(
            sheetState, uiState, viewModel, rememberCoroutineScope(), state.isLoading, true, uiState, Modifier,
            LocalContext.current as? AppCompatActivity, koinInject(),
        )(currentComposer, 0)
    }

    /** E-mail and password with the password rules; an existing account leads to the sign-in with that e-mail. */
    @Composable
    fun SignUpRoute(appNavigator: DestinationsNavigator, onExit: Function1<*, *>) {
        val viewModel: SignUpViewModel = koinViewModel()
        val state by viewModel.formState.collectAsState()
        val email by viewModel.emailState.collectAsState()
        val password by viewModel.passwordState.collectAsState()
        LaunchedEffect(viewModel) {
            viewModel.navigationEvents.collect { event ->
                when (event) {
                    NavigationEffect.OpenSignIn -> appNavigator.navigate(SignInDestination(SignInArgs(email, true)))
                    is AccountExists -> appNavigator.navigate(SignInDestination(SignInArgs(event.email, true)))
                    NavigationEffect.NavigateBack -> if (!appNavigator.navigateUp()) exit(onExit, event)
                    else -> exit(onExit, event)
                }
            }
        }
        Column(Modifier.fillMaxSize().padding(16.dp)) {
            IconButton(onClick = { viewModel.handleAction(SignUpStaticAction.BackClick) }) { CloseIconContent() }
            InputFieldScreen(TextDialogState(email, state.emailValid), { viewModel.handleAction(EmailInputUpdate(it)) }, currentComposer, 0)
            AppHelpers.PasswordField(TextDialogState(password, state.passValid), { viewModel.handleAction(PasswordInputUpdate(it)) }, currentComposer, 0)
            val criteria = state.passRepeatCriteria
            Text("10+ characters ${criteria.oneTenChar}, upper case ${criteria.oneUpperCase}, lower case ${criteria.oneLowerCase}, number ${criteria.oneNumber}")
            state.error?.let { AlertText(it) }
            Button(
                onClick = { viewModel.handleAction(SignUpStaticAction.SubmitClick) },
                enabled = state.emailValid && state.passValid && !state.loading,
            ) { Text(stringResource(R.string.common_continue)) }
            TextButton(onClick = { viewModel.handleAction(SignUpStaticAction.SignInClick) }) {
                Text(stringResource(R.string.ob_sign_in_have_account))
            }
        }
    }

    /** The e-mail to send the reset to; once sent, the address it went to. */
    @Composable
    fun PasswordResetRoute(appNavigator: DestinationsNavigator, onExit: Function1<*, *>) {
        val viewModel: ResetPasswordViewModel = koinViewModel()
        val state by viewModel.uiState.collectAsState()
        Column(Modifier.fillMaxSize().padding(16.dp)) {
            IconButton(onClick = { if (!appNavigator.navigateUp()) exit(onExit, null) }) { CloseIconContent() }
            InputFieldScreen(state.emailInput, { viewModel.onAction(EmailInputChanged(it)) }, currentComposer, 0)
            state.displayAlert?.let { AlertText(it) }
            state.emailSentTo?.let { Text(stringResource(R.string.confirm_email) + ": " + it) }
            Button(
                onClick = { viewModel.onAction(PasswordResetAction.Submit) },
                enabled = state.emailInput.isValid && !state.isLoading,
            ) { Text(stringResource(R.string.common_submit)) }
        }
    }

    @Suppress("UNCHECKED_CAST")
    private fun exit(onExit: Function1<*, *>, event: Any?) {
        (onExit as (Any?) -> Any?).invoke(event)
    }

    @Composable
    private fun AlertText(alert: AlertState) {
        Text(stringResource(alert.text), color = MaterialTheme.colorScheme.error, modifier = Modifier.padding(top = 16.dp))
    }
}
