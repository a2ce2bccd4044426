package app.gdpr.ui

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.material3.Checkbox
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.ui.components.PrimaryTextButton
import cyvinia.menstruationtracker.fertilityapp.R
import onboarding2.OnboardingViewModel
import org.koin.androidx.compose.koinViewModel
import org.koin.core.parameter.parametersOf
import ui.OnboardingHeader

/**
 * The onboarding's consent step (second of the default queue). No source holds a screen over
 * GdprViewModel, so it is the plainest form: the three agreements to tick, accept all, and accept,
 * which saves the consent; the view model's go-ahead stores the app improvement answer and
 * continues the flow. [onEvent] gets the screen's analytics events.
 */
@Composable
fun GdprScreen(rootViewModel: OnboardingViewModel, onEvent: (String) -> Unit) {
    val viewModel: GdprViewModel = koinViewModel { parametersOf("onboarding") }
    val state by viewModel.uiState.collectAsState(GdprViewState())
    LaunchedEffect(viewModel) {
        onEvent("ob_gdpr__scr__load")
        viewModel.navigateNextEvents.collect { agreed ->
            rootViewModel.setUserData(rootViewModel.userData.copy(appImprovementConsentAgreed = agreed))
            rootViewModel.retry()
        }
    }
    Column(
        Modifier.fillMaxSize().statusBarsPadding().padding(16.dp),
        verticalArrangement = Arrangement.spacedBy(16.dp),
    ) {
        OnboardingHeader(stringResource(R.string.gdpr_title), null)
        Agreement(stringResource(R.string.gdpr_terms_of_use), state.termsOfUseSelected) { viewModel.actions.tryEmit(GdprAction.TERMS_OF_USE) }
        Agreement(stringResource(R.string.gdpr_processing_personal_data), state.personalDataSelected) { viewModel.actions.tryEmit(GdprAction.DATA_PROCESSING) }
        Agreement(stringResource(R.string.gdpr_app_improvement), state.appImprovementConsentAgreed) { viewModel.actions.tryEmit(GdprAction.APP_IMPROVEMENT) }
        PrimaryTextButton({ viewModel.actions.tryEmit(GdprAction.ACCEPT_ALL) }, stringResource(R.string.gdpr_accept_all), Modifier.fillMaxWidth())
        PrimaryTextButton(
            { viewModel.actions.tryEmit(GdprAction.ACCEPT) },
            stringResource(R.string.common_continue),
            Modifier.fillMaxWidth(),
            enabled = state.personalDataAndTermsSelected && !state.isLoading,
        )
    }
}

@Composable
private fun Agreement(label: String, checked: Boolean, onToggle: () -> Unit) {
    Row(Modifier.fillMaxWidth().clickable(onClick = onToggle)) {
        Checkbox(checked, onCheckedChange = null)
        Text(label)
    }
}
