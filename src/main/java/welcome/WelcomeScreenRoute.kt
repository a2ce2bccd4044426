package welcome

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import app.onboarding.OnboardingAction
import app.ui.overlay.ContinueClickAction
import app.ui.overlay.DeepLinkSignInHandler
import app.ui.overlay.DispatchActionCallback
import app.ui.overlay.SignInViewModel
import app.ui.overlay.WelcomeScreenLambda
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import onboarding2.OnboardingEventCollector
import onboarding2.OnboardingViewModel
import org.koin.androidx.compose.koinViewModel
import signin.SignInEntryPoint

/**
 * The first screen of the onboarding flow: the first commit's welcome content ([WelcomeScreenLambda]: continue
 * and "I have an account", the loading scrim while the sign-in step works) over the sign-in step's view model.
 * On its first showing it signs in with the token of an AppsFlyer deep link, when one comes, and hands the
 * sign-in step's actions to the onboarding.
 */
@Composable
@Suppress("UNCHECKED_CAST")
fun WelcomeScreenRoute(vm: OnboardingViewModel) {
    val signIn: SignInViewModel = koinViewModel()
    LaunchedEffect(signIn) {
        // Off the main thread: the sign-in asks for the advertising id, which blocks.
        signIn.launchWithLoading(Dispatchers.IO, showLoading = true, block = DeepLinkSignInHandler(signIn, SignInEntryPoint.PRIMARY))
        // The onboarding's navigation runs on the main thread, wherever the sign-in step emitted.
        signIn.eventFlow.collect { withContext(Dispatchers.Main) { OnboardingEventCollector(vm, 3).emit(it) } }
    }
    val loading by signIn.loading.collectAsState()
    val onContinueClick = remember(signIn) {
        { signIn.launchWithLoading(block = ContinueClickAction(signIn, null) as suspend CoroutineScope.() -> Unit); Unit }
    }
    val onExistingClick = remember(signIn) { DispatchActionCallback(signIn, OnboardingAction.SIGN_IN) }
    WelcomeScreenLambda(onContinueClick, onExistingClick, loading).invoke(currentComposer, 0)
}
