package welcome

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.ui.components.PrimaryTextButton
import cyvinia.menstruationtracker.fertilityapp.R
import onboarding2.OnboardingViewModel
import ui.OnboardingHeader

/**
 * The first screen of the onboarding flow. No source holds its body, so it is the plainest form:
 * the app's name and a continue button that moves the flow on.
 */
@Composable
fun WelcomeScreenRoute(vm: OnboardingViewModel) {
    Column(
        Modifier.fillMaxSize().statusBarsPadding().padding(16.dp),
        verticalArrangement = Arrangement.spacedBy(16.dp),
    ) {
        OnboardingHeader(stringResource(R.string.app_name), null)
        PrimaryTextButton({ vm.retry() }, stringResource(R.string.common_continue), Modifier.fillMaxWidth())
    }
}
