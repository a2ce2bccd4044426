package onboarding7

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.MutableTransitionState
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.currentComposer
import androidx.compose.material3.IconButton
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.compose.util.content
import app.helpers.PregnancyWeekScreen
import app.pregnancy.ui.PregnancyDayPicker
import app.ui.components.PrimaryTextButton
import cyvinia.menstruationtracker.fertilityapp.R
import kotlinx.coroutines.launch
import onboarding.DueDateMethod
import org.koin.androidx.compose.koinViewModel
import org.koin.core.parameter.parametersOf
import pregnancy.view.PregnancyDatePickerViewModel
import pregnancy.view.PregnancyStartDateCoroutine
import ui.OnboardingHeader

/*
 * The steps of the pregnancy start flow (OnboardingStep), in compiled form: each restarts through
 * its kind of ComposeNavigationLambda. The intro and the program show the step's title and Next;
 * the method step asks the due-date method, the picker the date, the calculated due date shows the
 * pregnancy week screen; the last step moves on by itself.
 */

/** The intro (the flow's first step, with the exit). */
fun RootScreen(vm: OnboardingViewModel, composer: Composer, changed: Int) =
    step(vm, composer, changed, -1417702263, 4) { PregnancyStepScreen(vm, R.string.pregnancy_intro_title) }

/** The program that the flow sets up. */
fun StartProgramRoute(vm: OnboardingViewModel, composer: Composer, changed: Int) =
    step(vm, composer, changed, 1530211470, 3) { PregnancyStepScreen(vm, R.string.pregnancy_program_title) }

/** The due-date method step. */
fun RootContent(vm: OnboardingViewModel, composer: Composer, changed: Int) =
    step(vm, composer, changed, -1983236418, 0) { PregnancyMethodStep(vm, R.string.due_date_pm_ob_method_title) }

/** The date step of the picked method. */
fun PickerRoute(vm: OnboardingViewModel, composer: Composer, changed: Int) =
    step(vm, composer, changed, 688413557, 5) { PregnancyDateStep(vm) }

/** The due date that follows from the date picked: the pregnancy week screen under the step's bar. */
fun DueDateCalculatedRoute(vm: OnboardingViewModel, composer: Composer, changed: Int) =
    step(vm, composer, changed, -290512204, 1) {
        Column(Modifier.fillMaxSize().statusBarsPadding().padding(horizontal = 16.dp)) {
            StepTopBar(vm)
            PregnancyWeekScreen(vm, currentComposer, 0)
        }
    }

/** The last step: once its title has faded in, it moves on by itself (1.1 s later), which stores the pregnancy (ScreenEffectCollector). */
fun RootScreenEffects(vm: OnboardingViewModel, composer: Composer, changed: Int) =
    step(vm, composer, changed, 1092339711, 2) { CreatingProgramStep(vm) }

/** A restartable group over [body] that skips while [vm] is unchanged; [kind] is its ComposeNavigationLambda. */
private fun step(vm: OnboardingViewModel, composer: Composer, changed: Int, key: Int, kind: Int, body: @Composable () -> Unit) {
    val c = composer.startRestartGroup(key)
    var dirty = changed
    if (changed and 0xE == 0) dirty = dirty or if (c.changed(vm)) 4 else 2
    if (dirty and 0xB == 2 && c.skipping) c.skipToGroupEnd() else c.content(body)
    c.endRestartGroup()?.updateScope(ComposeNavigationLambda(vm, changed, kind))
}

@Composable
private fun PregnancyStepScreen(viewModel: OnboardingViewModel, title: Int) = StepColumn(viewModel, title) {
    PrimaryTextButton({ viewModel.handleAction(ScreenKinds.third) }, stringResource(R.string.common_next), Modifier.fillMaxWidth())
}

@Composable
private fun CreatingProgramStep(viewModel: OnboardingViewModel) {
    val shown = remember { MutableTransitionState(false).apply { targetState = true } }
    LaunchedEffect(shown) { CollectorLaunchCoroutine(shown) { viewModel.handleAction(ScreenKinds.third) }.run() }
    AnimatedVisibility(shown) { StepColumn(viewModel, R.string.creating_plan_over) {} }
}

/** The due-date method step: one button per method, handed to the view model's method pick (tracked, stored, next). */
@Composable
private fun PregnancyMethodStep(viewModel: OnboardingViewModel, title: Int) = StepColumn(viewModel, title) {
    for (method in DueDateMethod.entries) {
        PrimaryTextButton({ OnboardingActionHandler(viewModel, 0)(method) }, stringResource(method.titleRes), Modifier.fillMaxWidth())
    }
}

/** A step's bar, title and [controls]. */
@Composable
private fun StepColumn(viewModel: OnboardingViewModel, title: Int, controls: @Composable () -> Unit) {
    Column(
        Modifier.fillMaxSize().statusBarsPadding().padding(16.dp),
        verticalArrangement = Arrangement.spacedBy(16.dp),
    ) {
        StepTopBar(viewModel)
        OnboardingHeader(stringResource(title), null)
        controls()
    }
}

/** The step's bar, as its view state says: the close icon leaves the flow, the back icon goes to the step before. */
@Composable
private fun StepTopBar(viewModel: OnboardingViewModel) {
    val content = viewModel.readOnlyState.collectAsState().value.content ?: return
    if (content.showExit) {
        IconButton({ viewModel.handleAction(ScreenKinds.first) }) { ComposableSingletons.lambda2(currentComposer, 0) }
    } else if (content.showBack) {
        IconButton({ viewModel.handleAction(ScreenKinds.second) }) { ComposableSingletons.lambda1(currentComposer, 0) }
    }
}

/**
 * The date step of the picked method: the day, picked on the months of the date picker's view model
 * as the pregnancy test screen picks it (only the days that the method allows answer), from which the
 * pregnancy's start follows as the view model derives it; continue stores that start and goes on.
 */
@Composable
private fun PregnancyDateStep(viewModel: OnboardingViewModel) {
    val method = viewModel.dueDateMethod ?: DueDateMethod.FIRST_DAY_OF_LAST_CYCLE
    val picker = koinViewModel<PregnancyDatePickerViewModel>(key = method.key) { parametersOf(method) }
    val scope = rememberCoroutineScope()
    Column(Modifier.fillMaxSize().statusBarsPadding().padding(16.dp)) {
        StepTopBar(viewModel)
        OnboardingHeader(stringResource(method.pickerTitleRes), null)
        val picked = PregnancyDayPicker(picker)
        PrimaryTextButton({
            scope.launch {
                PregnancyStartDateCoroutine(picker)(picker.days.value)
                viewModel.handleAction(PregnancyStartDateChosen(picker.pregnancyStartDate ?: return@launch))
                viewModel.handleAction(ScreenKinds.third)
            }
        }, stringResource(R.string.common_continue), Modifier.fillMaxWidth(), enabled = picked != null)
    }
}
