package onboarding2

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
import app.onboarding.DradarioMethod
import app.ui.components.PrimaryTextButton
import compose.ProblemOption
import cyvinia.menstruationtracker.fertilityapp.R
import java.time.LocalDate
import ui.OnboardingHeader

/*
 * Onboarding screens of the ob graph whose bodies no source holds (their compiled forms exist only as
 * restart kinds of grab-bag dispatch lambdas): the plainest form, as in QuestionScreens.kt.
 */

/**
 * The end of the flow for a user under the age limit (the birth-year step cuts the queue here): the
 * message and a contact button; [onEvent] gets the screen's analytics events.
 */
@Composable
fun AccessDeniedScreen(viewModel: OnboardingViewModel, onEvent: (String) -> Unit) {
    LaunchedEffect(Unit) { onEvent("ob_age_lim__scr__load") }
    Column(
        Modifier.fillMaxSize().statusBarsPadding().padding(16.dp),
        verticalArrangement = Arrangement.spacedBy(16.dp),
    ) {
        OnboardingHeader(stringResource(R.string.ob_access_denied_title), null)
        PrimaryTextButton({ onEvent("ob_age_lim__contact__click") }, stringResource(R.string.ob_access_denied_contact), Modifier.fillMaxWidth())
    }
}

/** The birth control methods in use, stored as the answers' dradario list. */
@Composable
fun BirthControlScreen(onboardingViewModel: OnboardingViewModel) = MultiQuestion(
    stringResource(R.string.ob_birth_control_title),
    DradarioMethod.entries.map { stringResource(it.resId) to it },
) { methods ->
    onboardingViewModel.setUserData(onboardingViewModel.userData.copy(dradario = methods))
    onboardingViewModel.trackEvent("ob_birth_control__next__click", "action" to methods.map { it.analyticsKey })
    onboardingViewModel.retry()
}

/** Step 16: whether this is the user's first pregnancy (stored as whether she has been pregnant). */
@Composable
fun FirstPregnancyScreen(viewModel: OnboardingViewModel) = Question(
    stringResource(R.string.ob_first_pregnancy_title),
    listOf(stringResource(R.string.common_yes) to false, stringResource(R.string.common_no) to true),
    OnboardingClickHandler(viewModel, 16),
)

/** Step 18: the cycle regularity question with every option (very irregular too). */
@Composable
fun CycleRegularityAltScreen(viewModel: OnboardingViewModel) {
    val labels = listOf(R.string.cycle_regularity_regular, R.string.cycle_regularity_irregular, R.string.cycle_regularity_very_irregular, R.string.ob_cycle_regularity_idk)
    Question(
        stringResource(R.string.ob_cycle_regularity_title),
        ProblemOption.ExtendedItems.zip(labels) { option, label -> stringResource(label) to option },
        OnboardingClickHandler(viewModel, 18),
    )
}

/** The first day of the last period, of the last six weeks (none when the user does not remember). */
@Composable
fun FirstLogScreen(viewModel: OnboardingViewModel) {
    val today = LocalDate.now()
    Question(
        stringResource(R.string.ob_first_log_title),
        (0L..42L).map { today.minusDays(it).let { day -> day.toString() to day } } + (stringResource(R.string.common_i_dont_remember) to null),
    ) { day: LocalDate? ->
        viewModel.setUserData(viewModel.userData.copy(periodDays = day?.let { listOf(it) }))
        viewModel.trackEvent("ob_first_log__continue__click", "last_period_start" to day?.toString())
        viewModel.retry()
    }
}
