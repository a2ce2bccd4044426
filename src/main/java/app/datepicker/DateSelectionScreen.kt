package app.datepicker

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.calendar3.SelectionData
import app.calendar4.monthItems
import app.lifecycle.NavigationHandlerImpl
import com.ramcosta.composedestinations.navigation.DestinationsNavigator
import com.ramcosta.composedestinations.result.ResultBackNavigator
import effects.collectWithLifecycle
import java.time.LocalDate
import org.koin.androidx.compose.koinViewModel
import org.koin.core.parameter.parametersOf

/**
 * The date picker (`date_selection_screen`), written plainly over [DatePickerViewModel]: no source
 * holds its body. The title, a back button and the months between the arguments' bounds; a tap
 * on a day inside them picks it ([OnDateSelected]), and the view model's [QuitWithResult] sends it
 * back; back is [DatePickerDismissed]; [EventCollector] leaves the way the event says.
 */
@Composable
fun DateSelectionScreen(args: DateSelectionScreenArgs, resultNavigator: ResultBackNavigator<LocalDate?>, navigator: DestinationsNavigator) {
    val viewModel = koinViewModel<DatePickerViewModel> { parametersOf(args) }
    val onAction = remember(viewModel) { DispatchActionReference(viewModel) }
    val viewState by viewModel.calendarFlow.collectAsState(ViewState.DEFAULT)
    val events = remember(resultNavigator) { EventCollector(NavigationHandlerImpl(navigator, resultNavigator), 0) }
    viewModel.state.collectWithLifecycle { event -> events.emit(event) }
    val data = viewState.calendarData
    val listState = rememberLazyListState()
    LaunchedEffect(data) { if (data.initialMonthIndex > 0) listState.scrollToItem(data.initialMonthIndex) }
    Column(Modifier.fillMaxSize()) {
        IconButton(onClick = { onAction(DatePickerDismissed) }) { BackButtonLambda.invoke()() }
        Text(stringResource(args.titleRes), Modifier.padding(16.dp))
        LazyColumn(Modifier.weight(1f), listState) {
            monthItems(data.months, { date -> onAction(OnDateSelected(date)) }) { month ->
                SelectionData(month.days.firstOrNull { it.isSelected }?.date)
            }
        }
    }
}
