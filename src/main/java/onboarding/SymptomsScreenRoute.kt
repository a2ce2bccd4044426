package onboarding

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import cyvinia.menstruationtracker.fertilityapp.R
import onboarding2.MultiQuestion
import onboarding2.OnboardingClickHandler
import onboarding2.OnboardingViewModel
import onboarding6.SymptomType

/** Step 20 of the onboarding answers: the symptoms the user has had (plainest form, as `onboarding2/QuestionScreens.kt`). */
@Composable
fun SymptomsScreenRoute(vm: OnboardingViewModel) = MultiQuestion(
    stringResource(R.string.ob_symptoms_title),
    SymptomType.entries.map { stringResource(it.titleResId) to it },
    OnboardingClickHandler(vm, 20),
)
