package calendar.screen

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.material.ModalBottomSheetLayout
import androidx.compose.material.ModalBottomSheetValue
import androidx.compose.material.rememberModalBottomSheetState
import app.model3.DialogViewState
import app.ui.loggedsymptoms.LoggedSymptomsModalViewState
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.receiveAsFlow
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.cycle3.OpenCalendarButton
import app.navigation3.CalendarScreenDestination
import androidx.compose.runtime.currentComposer
import calendar3.CalendarScreenParams
import com.ramcosta.composedestinations.navigation.DestinationsNavigator
import cyvinia.menstruationtracker.fertilityapp.R
import java.time.LocalDate
import java.time.format.DateTimeFormatter
import org.koin.androidx.compose.koinViewModel
import org.koin.core.parameter.parametersOf

private val dayFormat = DateTimeFormatter.ofPattern("d MMM")

/**
 * The cycle report (the cycle that starts on [startDate]): its dates, the first commit's phase card
 * ([OpenCalendarButton]: period or delay, fertile window, ovulation), the symptoms logged on each of its days, and the
 * edit-periods action (the calendar's period editor). A tapped day opens the sheet of its logged symptoms. No root of this screen is in the sources beside its view model,
 * its cards and the close/edit actions ([NoArgActionAdapter]): this is its plainest root.
 */
@Composable
fun CycleReportScreen(startDate: LocalDate, navigator: DestinationsNavigator) {
    val viewModel = koinViewModel<CycleDetailsViewModel>(key = startDate.toString()) { parametersOf(startDate) }
    val cycle by viewModel.cycleStateFlow.collectAsState(null)
    val loggedSymptoms by viewModel.loggedSymptomsFlow.collectAsState()
    LaunchedEffect(viewModel) {
        for (event in viewModel.cycleEventChannel) {
            if (event == CloseScreenEvent) navigator.popBackStack()
            // the calendar opened in period editing only, over this report
            if (event is OpenCalendarInEditModeEvent) {
                navigator.navigate(CalendarScreenDestination.createRoute(CalendarScreenParams(true, "cycle_report"), null))
            }
        }
    }
    // the logged-symptoms sheet of the day tapped last, shown while its state says so
    val sheet = remember { mutableStateOf(DialogViewState(null, false)) }
    val sheetState = rememberModalBottomSheetState(ModalBottomSheetValue.Hidden, confirmValueChange = {
        if (it == ModalBottomSheetValue.Hidden) sheet.value = sheet.value.copy(shouldShow = false)
        true
    })
    LaunchedEffect(viewModel) {
        viewModel.dayClicks.receiveAsFlow().collect(DayMatchCollector(FlowCollector { (day, symptoms) ->
            sheet.value = DialogViewState(LoggedSymptomsModalViewState(day, symptoms), true)
        }, viewModel))
    }
    LaunchedEffect(sheet.value.shouldShow) { CalendarSuspendLambda(sheetState, sheet)(this) }
    val sheetContent = remember { ComposeContentLambda(sheet, 0) }
    ModalBottomSheetLayout({ sheetContent(Unit) }, sheetState = sheetState) {
    Column(Modifier.fillMaxSize().padding(16.dp)) {
        Row(Modifier.fillMaxWidth(), verticalAlignment = Alignment.CenterVertically) {
            Text(
                cycle?.let { stringResource(R.string.dates_interval, it.startDate.format(dayFormat), it.endDate.format(dayFormat)) }
                    ?: startDate.format(dayFormat),
                Modifier.weight(1f),
                style = MaterialTheme.typography.titleLarge,
            )
            IconButton(NoArgActionAdapter(0, viewModel), Modifier.testTag("close")) { Icon(Icons.Default.Close, null) }
        }
        // the cycle's phase card: its period (or delay), fertile window and ovulation; a late period's button opens the calendar's editor
        val ovulationState = viewModel.ovulationState.collectAsState()
        OpenCalendarButton(ovulationState, NoArgActionAdapter(1, viewModel), Modifier.fillMaxWidth().padding(vertical = 8.dp), currentComposer, 0, 0)
        LazyColumn(Modifier.weight(1f)) {
            items(loggedSymptoms.entries.sortedBy { it.key }.toList()) { (date, symptoms) ->
                Column(Modifier.fillMaxWidth().clickable { OneArgActionAdapter(1, viewModel)(date) }.padding(vertical = 8.dp)) {
                    Text(date.format(dayFormat), style = MaterialTheme.typography.titleSmall)
                    Text(symptoms.joinToString { it.title })
                }
            }
        }
        TextButton(NoArgActionAdapter(1, viewModel), Modifier.fillMaxWidth()) { Text(stringResource(R.string.edit_periods_action)) }
    }
    }
}
