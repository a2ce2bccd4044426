package welcome

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.ui.components.PrimaryTextButton
import app.ui.overlay.DeepLinkSignInHandler
import app.ui.overlay.SignInViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import cyvinia.menstruationtracker.fertilityapp.R
import onboarding2.OnboardingEventCollector
import onboarding2.OnboardingViewModel
import org.koin.androidx.compose.koinViewModel
import signin.SignInEntryPoint
import ui.OnboardingHeader

/**
 * The first screen of the onboarding flow. No source holds its body, so it is the plainest form:
 * the app's name and a continue button that moves the flow on. On its first showing it signs in with the token
 * of an AppsFlyer deep link, when one comes, and hands the sign-in step's actions to the onboarding.
 */
@Composable
fun WelcomeScreenRoute(vm: OnboardingViewModel) {
    val signIn: SignInViewModel = koinViewModel()
    LaunchedEffect(signIn) {
        // Off the main thread: the sign-in asks for the advertising id, which blocks.
        signIn.launchWithLoading(Dispatchers.IO, showLoading = true, block = DeepLinkSignInHandler(signIn, SignInEntryPoint.PRIMARY))
        // The onboarding's navigation runs on the main thread, wherever the sign-in step emitted.
        signIn.eventFlow.collect { withContext(Dispatchers.Main) { OnboardingEventCollector(vm, 3).emit(it) } }
    }
    Column(
        Modifier.fillMaxSize().statusBarsPadding().padding(16.dp),
        verticalArrangement = Arrangement.spacedBy(16.dp),
    ) {
        OnboardingHeader(stringResource(R.string.app_name), null)
        PrimaryTextButton({ vm.retry() }, stringResource(R.string.common_continue), Modifier.fillMaxWidth())
    }
}
