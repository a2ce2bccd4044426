package onboarding

import androidx.appcompat.app.AppCompatActivity
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.auth2.AuthenticatorRouter
import app.mainscreen.NavigationEventCollector
import app.signin.AuthMode
import app.signin2.AuthProvider
import app.ui.components.PrimaryTextButton
import app.ui.components.SecondaryTextButton
import app.ui.signup.ProviderSignUpAction
import app.ui.signup.SignUpResultHandler
import app.ui.signup.SignUpSkipAction
import app.ui.signup.SignUpViewModel
import app.ui.signup.TrackSignUpScreenLoad
import auth.signInResult
import cyvinia.menstruationtracker.fertilityapp.R
import kotlinx.coroutines.launch
import onboarding2.OnboardingViewModel
import onboarding5.OpenSignIn
import org.koin.androidx.compose.koinViewModel
import org.koin.compose.koinInject
import ui.CollectFlowEffect
import ui.OnboardingHeader

/**
 * The onboarding's sign-up step (no form of its screen exists, only its actions: the plainest one).
 * Each sign-in service signs the user up through [SignUpViewModel] (tracked as the step's click);
 * once one went through, or on skip (tracked as the step's click too), the flow moves on; a service's failure shows the error toast.
 * E-mail asks the root to open the e-mail sign-up.
 */
@Composable
fun SignUpScreenRoute(vm: OnboardingViewModel) {
    val viewModel: SignUpViewModel = koinViewModel()
    val router: AuthenticatorRouter = koinInject()
    val activity = LocalContext.current as? AppCompatActivity
    val scope = rememberCoroutineScope()
    LaunchedEffect(Unit) { TrackSignUpScreenLoad(viewModel)() }
    CollectFlowEffect(viewModel.results) { vm.retry() }
    CollectFlowEffect(viewModel.events) { NavigationEventCollector(null, activity ?: return@CollectFlowEffect, 1).emit(it) }
    Column(
        Modifier.fillMaxSize().statusBarsPadding().padding(16.dp),
        verticalArrangement = Arrangement.spacedBy(16.dp),
    ) {
        OnboardingHeader(stringResource(R.string.ob_sign_up_title), null)
        for ((provider, label) in listOf(AuthProvider.Google to R.string.ob_sign_up_google, AuthProvider.Apple to R.string.ob_sign_up_apple)) {
            PrimaryTextButton({
                // A sign-in service needs the activity; without one the tap does nothing.
                if (activity != null) scope.launch {
                    SignUpResultHandler(provider, viewModel) { signInResult(provider) { ProviderSignUpAction(router, provider, activity)() } }.handle()
                }
            }, stringResource(label), Modifier.fillMaxWidth())
        }
        PrimaryTextButton({ vm.eventsChannel.tryEmit(OpenSignIn(AuthMode.SignUp)) }, stringResource(R.string.ob_sign_up_email), Modifier.fillMaxWidth())
        SecondaryTextButton(SignUpSkipAction(2, viewModel), stringResource(R.string.common_skip), Modifier.fillMaxWidth())
    }
}
