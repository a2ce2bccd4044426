package onboarding7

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
import ui.OnboardingHeader

/*
 * Steps of the pregnancy start flow (OnboardingStep) whose bodies no compiling source holds (their
 * compiled forms sit in the excluded grab-bag files app/helpers/AppHelpers.kt and AppUtils): the
 * plainest form, the step's title and a Next button that hands the view model its next action.
 */
@Composable
fun PregnancyStepScreen(viewModel: OnboardingViewModel, title: Int) {
    Column(
        Modifier.fillMaxSize().statusBarsPadding().padding(16.dp),
        verticalArrangement = Arrangement.spacedBy(16.dp),
    ) {
        OnboardingHeader(stringResource(title), null)
        PrimaryTextButton({ viewModel.handleAction(ScreenKinds.third) }, stringResource(R.string.common_next), Modifier.fillMaxWidth())
    }
}
