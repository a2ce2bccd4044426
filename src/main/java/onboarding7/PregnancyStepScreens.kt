package onboarding7

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.material3.DatePicker
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.rememberDatePickerState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.calendar3.CycleDayUiModel
import app.cycle.model.CycleDay
import app.cycle.model.CycleDayType
import app.ui.components.PrimaryTextButton
import cyvinia.menstruationtracker.fertilityapp.R
import java.time.Instant
import java.time.ZoneOffset
import kotlinx.coroutines.launch
import onboarding.DueDateMethod
import org.koin.androidx.compose.koinViewModel
import org.koin.core.parameter.parametersOf
import pregnancy.view.PregnancyDatePickerViewModel
import pregnancy.view.PregnancyStartDateCoroutine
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

/** The due-date method step: one button per method, handed to the view model's method pick (tracked, stored, next). */
@Composable
fun PregnancyMethodStep(viewModel: OnboardingViewModel, title: Int) {
    Column(
        Modifier.fillMaxSize().statusBarsPadding().padding(16.dp),
        verticalArrangement = Arrangement.spacedBy(16.dp),
    ) {
        OnboardingHeader(stringResource(title), null)
        for (method in DueDateMethod.entries) {
            PrimaryTextButton({ OnboardingActionHandler(viewModel, 0)(method) }, stringResource(method.titleRes), Modifier.fillMaxWidth())
        }
    }
}

/**
 * The date step of the picked method: the date, from which the pregnancy's start follows as the
 * date picker's view model derives it; continue stores that start and goes on.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun PregnancyDateStep(viewModel: OnboardingViewModel) {
    val method = viewModel.dueDateMethod ?: DueDateMethod.FIRST_DAY_OF_LAST_CYCLE
    val picker = koinViewModel<PregnancyDatePickerViewModel>(key = method.key) { parametersOf(method) }
    val state = rememberDatePickerState(System.currentTimeMillis())
    val scope = rememberCoroutineScope()
    Column(Modifier.fillMaxSize().statusBarsPadding().padding(16.dp)) {
        OnboardingHeader(stringResource(method.pickerTitleRes), null)
        DatePicker(state, Modifier.weight(1f), title = null, headline = null, showModeToggle = false)
        PrimaryTextButton({
            val day = Instant.ofEpochMilli(state.selectedDateMillis ?: return@PrimaryTextButton).atZone(ZoneOffset.UTC).toLocalDate()
            scope.launch {
                PregnancyStartDateCoroutine(picker)(listOf(CycleDayUiModel(day, CycleDay(day, CycleDayType.Menstruation, 1), 1, CycleDayType.Menstruation, true, true, true, true)))
                viewModel.handleAction(PregnancyStartDateChosen(picker.pregnancyStartDate ?: return@launch))
                viewModel.handleAction(ScreenKinds.third)
            }
        }, stringResource(R.string.common_continue), Modifier.fillMaxWidth(), enabled = state.selectedDateMillis != null)
    }
}
