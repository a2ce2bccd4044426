package onboarding2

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

/**
 * The "been pregnant" question of the onboarding flow. No source holds this screen's body, so it is
 * the plainest form: the question and two answers, handed to the flow's click handler (step 15
 * records the answer and continues).
 */
@Composable
fun BeenPregnantScreen(onboardingViewModel: OnboardingViewModel) {
    val onAnswer = OnboardingClickHandler(onboardingViewModel, 15)
    Column(
        Modifier.fillMaxSize().statusBarsPadding().padding(16.dp),
        verticalArrangement = Arrangement.spacedBy(16.dp),
    ) {
        OnboardingHeader(stringResource(R.string.ob_been_pregnant_title), null)
        PrimaryTextButton({ onAnswer(true) }, stringResource(R.string.common_yes), Modifier.fillMaxWidth())
        PrimaryTextButton({ onAnswer(false) }, stringResource(R.string.common_no), Modifier.fillMaxWidth())
    }
}
