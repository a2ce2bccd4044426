package onboarding2

import androidx.compose.animation.AnimatedContent
import androidx.compose.animation.ContentTransform
import androidx.compose.animation.core.FiniteAnimationSpec
import androidx.compose.animation.core.MutableTransitionState
import androidx.compose.animation.core.Transition
import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.rememberTransition
import androidx.compose.material3.LinearProgressIndicator
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import app.onboarding6.AnimationSpecFactory
import app.onboarding6.FloatSpecFactory
import app.onboarding6.PlanStep
import app.onboarding6.PlanStepCache
import app.onboarding6.collectPhase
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
import app.model2.PregnancyGoal
import app.onboarding.DradarioMethod
import app.onboarding3.ReproductiveDisorder
import app.onboarding4.HealthIssue
import app.onboarding7.CheckupOption
import discharge.DischargeColor
import discharge2.DischargeType
import app.ui.components.PrimaryTextButton
import compose.ProblemOption
import cyvinia.menstruationtracker.fertilityapp.R
import java.time.LocalDate
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.selection.toggleable
import androidx.compose.material3.Checkbox
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.lifecycle.viewModelScope
import app.calendar.ui.FirstLogViewModel
import app.calendar.ui.FirstScreenLogAction
import app.cycle.model.CycleDay
import app.cycle.model.CycleDayType
import app.firstlog.FirstLogParams
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import org.koin.androidx.compose.koinViewModel
import org.koin.core.parameter.parametersOf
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
fun BirthControlScreen(onboardingViewModel: OnboardingViewModel) {
    LoadEffect(onboardingViewModel) { app.onboarding.OnboardingLoadScreen(it, null) }
    MultiQuestion(
        stringResource(R.string.ob_birth_control_title),
        DradarioMethod.entries.map { stringResource(it.resId) to it },
    ) { methods -> onboardingViewModel.launchWithLoading { updateQueueContinuation(onboardingViewModel, methods) } }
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

/**
 * The first log ([FirstLogViewModel]): the days of the last six weeks, each tap marks or clears a period through
 * the period editor; "I don't remember" continues with none. Continue hands the marked days on as the period days.
 */
@Composable
fun FirstLogScreen(viewModel: OnboardingViewModel) {
    val data = viewModel.userData
    val firstLog = koinViewModel<FirstLogViewModel> {
        parametersOf(FirstLogParams(data.periodDays?.filterIsInstance<LocalDate>(), data.defaultPeriodLength, data.defaultCycleLength, viewModel.currentScreen, data.mainUserGoal))
    }
    @Suppress("UNCHECKED_CAST")
    LaunchedEffect(firstLog, FirstScreenLogAction(firstLog, null) as suspend CoroutineScope.() -> Unit)
    val state by firstLog.uiState.collectAsState()
    val days by firstLog.daysState.collectAsState()
    // the period's days, as the calendar stores an edit
    val marked = days.filterIsInstance<CycleDay>().filter { it.phase != CycleDayType.Pregnancy }.map { it.date }
    val today = LocalDate.now()
    Column(Modifier.fillMaxSize().statusBarsPadding().padding(16.dp), verticalArrangement = Arrangement.spacedBy(8.dp)) {
        OnboardingHeader(stringResource(R.string.ob_first_log_title), null)
        LazyColumn(Modifier.weight(1f), verticalArrangement = Arrangement.spacedBy(8.dp)) {
            items((0L..42L).map { today.minusDays(it) }) { day ->
                CheckRow(day.toString(), day in marked) { firstLog.daysInput.tryEmit(day) }
            }
        }
        CheckRow(stringResource(R.string.common_i_dont_remember), state.isIdkChecked, firstLog::onIdkChange)
        PrimaryTextButton(
            {
                val periodDays = marked.takeUnless { state.isIdkChecked || it.isEmpty() }
                viewModel.setUserData(viewModel.userData.copy(periodDays = periodDays))
                firstLog.viewModelScope.launch { firstLog.trackAction("continue", periodDays) }
                viewModel.retry()
            },
            stringResource(R.string.common_continue),
            Modifier.fillMaxWidth(),
            enabled = state.canContinue,
        )
    }
}

@Composable
private fun CheckRow(text: String, checked: Boolean, onChange: (Boolean) -> Unit) =
    Row(Modifier.fillMaxWidth().toggleable(checked, onValueChange = onChange), verticalAlignment = Alignment.CenterVertically) {
        Checkbox(checked, null)
        Text(text)
    }

/**
 * The main goal, of the two that the goal step offers (its click handler GoalClickAction picks Track cycle or
 * Get pregnant, its option buttons GoalOptionContent name those two); a pregnancy is started from the profile's
 * goal row. The answer loads the goal's screens (the flow) and continues with them.
 */
@Composable
fun UserGoalScreen(viewModel: OnboardingViewModel) = Question(
    stringResource(R.string.ob_user_goal_title),
    listOf(stringResource(R.string.user_goal_track_cycle) to PregnancyGoal.TrackCycle, stringResource(R.string.user_goal_get_pregnant) to PregnancyGoal.GetPregnant),
) { goal: PregnancyGoal ->
    viewModel.trackEvent("ob_user_goal__next__click")
    viewModel.launchWithLoading(showLoading = true) { trackCycleContinuation(viewModel, goal) }
}

/** Step 4: whether the user had a doctor's checkup. */
@Composable
fun CheckupScreen(viewModel: OnboardingViewModel) = Question(
    stringResource(R.string.ob_checkup_title),
    listOf(stringResource(R.string.common_yes) to CheckupOption.Yes, stringResource(R.string.common_no) to CheckupOption.No),
    OnboardingClickHandler(viewModel, 4),
)

/** Step 7: how many days the cycle lasts (no answer keeps the default of 29). */
@Composable
fun CycleDurationScreen(viewModel: OnboardingViewModel) = Question(
    stringResource(R.string.ob_cycle_duration_title),
    (21..45).map { it.toString() to it } + (stringResource(R.string.ob_cycle_regularity_idk) to null),
    OnboardingClickHandler(viewModel, 7),
)

/** Step 8: the usual discharge colour. */
@Composable
fun DischargeColorScreen(viewModel: OnboardingViewModel) = Question(
    stringResource(R.string.ob_discharge_color_title),
    DischargeColor.entries.map { stringResource(it.titleRes) to it },
    OnboardingClickHandler(viewModel, 8),
)

/** Step 9: the usual discharge type (the keys are its labels: no text resources name them). */
@Composable
fun DischargeTypeScreen(viewModel: OnboardingViewModel) = Question(
    stringResource(R.string.ob_discharge_type_title),
    DischargeType.entries.map { it.key to it },
    OnboardingClickHandler(viewModel, 9),
)

/** Step 10: reproductive disorders, to tick. */
@Composable
fun DisordersScreen(viewModel: OnboardingViewModel) = MultiQuestion(
    stringResource(R.string.ob_disorders_title),
    ReproductiveDisorder.values().map { stringResource(it.titleResId) to it },
    OnboardingClickHandler(viewModel, 10),
)

/** Step 12: health issues, to tick. */
@Composable
fun HealthIssuesScreen(viewModel: OnboardingViewModel) = MultiQuestion(
    stringResource(R.string.ob_health_issues_title),
    HealthIssue.entries.map { stringResource(it.titleResId) to it },
    OnboardingClickHandler(viewModel, 12),
)

/**
 * The plan is made from the answers: a bar fills over its steps, whose text fades from one to the next
 * (the cycle predictions, or the birth control's set-up for a user of one, then health conditions,
 * personal content, done); 1.1 s after the bar is full the flow moves on.
 */
@Suppress("UNCHECKED_CAST")
@Composable
fun CreatingPlanScreen(viewModel: OnboardingViewModel) {
    LaunchedEffect(Unit) { viewModel.trackEvent("ob_plan_creation__scr__load") }
    val started = remember { MutableTransitionState(false) }.apply { targetState = true }
    val transition = rememberTransition(started, "plan")
    val progress = transition.animateFloat(FloatSpecFactory.KEYFRAMES as @Composable Transition.Segment<Boolean>.() -> FiniteAnimationSpec<Float>, "progress") { if (it) 1f else 0f }
    val step = when (progress.value) {
        in 0.0f..0.37f -> if (viewModel.dradarioData == null) PlanStep.CyclePredictions else PlanStep.SettingUpDradario
        in 0.37f..0.7f -> PlanStep.HealthConditions
        in 0.7f..0.99f -> PlanStep.PersonalizingContent
        else -> PlanStep.Done
    }
    LaunchedEffect(started) { collectPhase(started) { viewModel.retry() } }
    Column(
        Modifier.fillMaxSize().statusBarsPadding().padding(16.dp),
        verticalArrangement = Arrangement.spacedBy(16.dp, Alignment.CenterVertically),
    ) {
        AnimatedContent(
            step,
            transitionSpec = { AnimationSpecFactory.CONTENT_TRANSFORM(this) as ContentTransform },
            label = "step",
        ) { PlanStepCache.cacheEntry(this, it, currentComposer, 0) }
        LinearProgressIndicator({ progress.value }, Modifier.fillMaxWidth())
    }
}
