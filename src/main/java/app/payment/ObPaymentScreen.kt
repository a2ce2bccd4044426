package app.payment

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.ui.components.PrimaryTextButton
import app.ui.components.SecondaryTextButton
import cyvinia.menstruationtracker.fertilityapp.R
import onboarding2.OnboardingViewModel
import ui.OnboardingHeader

/**
 * The onboarding's illustrated payment steps (`IllustratedPsCyvinia1TcScreen`/`GpScreen`), whose
 * form, `ui/IllustratedPaymentBoxContent`, stays out: the plainest screen: the offers (product ids)
 * of the current flow step, restore, and continue without a purchase, which moves the flow on.
 */
@Composable
fun ObPaymentScreen(rootViewModel: OnboardingViewModel) {
    LaunchedEffect(Unit) { rootViewModel.onScreenShown() }
    Column(
        Modifier.fillMaxSize().statusBarsPadding().padding(16.dp),
        verticalArrangement = Arrangement.spacedBy(16.dp),
    ) {
        OnboardingHeader(stringResource(R.string.payment_choose_plan), null)
        rootViewModel.findCurrentStep()?.products?.forEach { Text(it) }
        PrimaryTextButton({ rootViewModel.restorePurchases(emptySet()) }, stringResource(R.string.payment_restore), Modifier.fillMaxWidth())
        SecondaryTextButton({ rootViewModel.retry() }, stringResource(R.string.common_continue), Modifier.fillMaxWidth())
    }
}
