package onboarding

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import app.onboarding7.PrenatalSupplement
import cyvinia.menstruationtracker.fertilityapp.R
import onboarding2.OnboardingClickHandler
import onboarding2.OnboardingViewModel
import onboarding2.Question

/** Step 19 of the onboarding answers: whether the user takes prenatal supplements (plainest form, as `onboarding2/QuestionScreens.kt`). */
@Composable
fun SupplementsScreenRoute(vm: OnboardingViewModel) = Question(
    stringResource(R.string.ob_supplements_title),
    listOf(stringResource(R.string.common_yes) to PrenatalSupplement.Yes, stringResource(R.string.common_no) to PrenatalSupplement.No),
    OnboardingClickHandler(vm, 19),
)
