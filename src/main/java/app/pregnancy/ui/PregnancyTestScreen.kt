package app.pregnancy.ui

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.calendar3.CycleDayUiModel
import app.calendar3.SelectionData
import app.calendar4.monthItems
import app.cycle.model.CycleDay
import app.cycle.model.CycleDayType
import app.ui.components.PrimaryTextButton
import com.ramcosta.composedestinations.navigation.DestinationsNavigator
import cyvinia.menstruationtracker.fertilityapp.R
import effects.collectWithLifecycle
import java.time.LocalDate
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import onboarding.DueDateMethod
import onboarding7.DoneEvent
import onboarding7.ExitEvent
import onboarding7.OnboardingViewModel
import onboarding7.PregnancyStartDateChosen
import onboarding7.ScreenEffectCollector
import org.koin.androidx.compose.koinViewModel
import org.koin.core.parameter.parametersOf
import pregnancy.view.PregnancyDatePickerViewModel

/**
 * The pregnancy test screen (`pregnancy_test_screen/{date}/{isTestClear}`, opened when a pregnancy test
 * is logged), written plainly over [PregnancyDatePickerViewModel]: no source holds its body. The first day
 * of the last period on the months the view model builds (opened at the current month); a tap on a day
 * inside them picks it, and continue starts the pregnancy from the view model's start date
 * as the start-pregnancy flow's last step does ([ScreenEffectCollector]), then closes the screen. The
 * test's date and result only name its opening: the plain form shows neither.
 */
@Composable
fun PregnancySymptomsScreen(date: LocalDate, isTestClear: Boolean, navigator: DestinationsNavigator) {
    val viewModel = koinViewModel<PregnancyDatePickerViewModel> { parametersOf(DueDateMethod.FIRST_DAY_OF_LAST_CYCLE) }
    val pregnancy = koinViewModel<OnboardingViewModel>()
    // the pregnancy is saved on IO, the navigation runs on the main thread
    pregnancy.debouncedBackEvents.collectWithLifecycle { if (it is DoneEvent || it is ExitEvent) withContext(Dispatchers.Main) { navigator.popBackStack() } }
    val onStart = remember(pregnancy) {
        { start: LocalDate ->
            pregnancy.handleAction(PregnancyStartDateChosen(start))
            ScreenEffectCollector(pregnancy).launch()
        }
    }
    Column(Modifier.fillMaxSize().statusBarsPadding().padding(16.dp)) {
        Text(stringResource(viewModel.dueDateMethod.pickerTitleRes))
        val picked = PregnancyDayPicker(viewModel)
        // Hands on the view model's start date once the pick has given one (as the excluded
        // pregnancy.view.DeferredAction's case 0 does).
        PrimaryTextButton({ viewModel.pregnancyStartDate?.let(onStart) }, stringResource(R.string.common_continue), Modifier.fillMaxWidth(), enabled = picked != null)
    }
}

/**
 * The months that [viewModel] builds, opened at its initial month; a tap on a day inside them picks it
 * and hands it to the view model, which derives the pregnancy's start from it. Returns the day picked,
 * null until one is.
 */
@Composable
fun ColumnScope.PregnancyDayPicker(viewModel: PregnancyDatePickerViewModel): LocalDate? {
    val viewState by viewModel.viewState.collectAsState()
    var picked by remember { mutableStateOf(viewModel.days.value.firstOrNull()?.date) }
    val pick: (LocalDate) -> Unit = { day ->
        picked = day
        viewModel.days.value = listOf(CycleDayUiModel(day, CycleDay(day, CycleDayType.Menstruation, 1), 1, CycleDayType.Menstruation, true, true, true, true))
        viewModel.refreshRequests.tryEmit(Unit)
    }
    val data = viewState?.calendarData
    val listState = rememberLazyListState()
    val initialMonthIndex = data?.initialMonthIndex
    // Once, when the months first come: a later pick rebuilds them and must not move the list.
    LaunchedEffect(initialMonthIndex) { if (initialMonthIndex != null && initialMonthIndex > 0) listState.scrollToItem(initialMonthIndex) }
    LazyColumn(Modifier.weight(1f), listState) {
        monthItems(data?.months.orEmpty(), pick) { SelectionData(picked) }
    }
    return picked
}
