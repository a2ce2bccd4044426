package calendar2

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material.icons.outlined.Info
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavController
import alert.AlertState
import app.calendar2.SymptomsDialogContentData
import app.calendar4.monthItems
import app.navigation.NavigationEvent
import app.navigation.OpenPregnancySettings
import app.navigation.OpenSymptoms
import app.transition.RectNavArg
import calendar3.CalendarScreenParams
import com.ramcosta.composedestinations.navigation.DestinationsNavigator
import cyvinia.menstruationtracker.fertilityapp.R
import effects.collectWithLifecycle
import org.koin.androidx.compose.koinViewModel
import org.koin.core.parameter.parametersOf
import tech.torravel.mia.presentation.MainActivity

/**
 * The calendar (`calendar_screen_standalone`), written plainly over [CalendarViewModel]: its
 * compiled parts (`CalendarScreenContent`, `CalendarContent`) call a grid, toolbar and sheet that no
 * file declares. The months of the view state, a tap on a clickable day ([CalendarViewModel.refreshEvents]:
 * the day's info, or while editing the day toggled), "Edit periods" ([ActionDispatcher] 3: [CalendarEditPeriodAction]),
 * cancel ([ActionDispatcher] 4: [CancelEditCoroutine]) and save ([ReloadCoroutine]) while editing, the tapped day's logged symptoms
 * ([DayEditHandler]: its [EditDay] opens the day's symptoms log through MainActivity's navigator), a pregnancy
 * day's week and day (opens the pregnancy settings) and its deletion ([ActionDispatcher] 2, then 1 on the alert), close ([ActionDispatcher] 0) and the info article
 * ([CalendarActionCallback] 5); the spotting question for a day that the editor asks about
 * ([SpottingSaveAction]: spotting or a menstruation day; dismissed, it is logged and closed); a [CalendarCloseEvent] or the end of an edit-only
 * screen's editing leaves.
 */
@Composable
fun CalendarScreen(
    calendarScreenParams: CalendarScreenParams?,
    appNavigator: DestinationsNavigator,
    backStackEntry: NavBackStackEntry,
    navController: NavController,
    expandOrigin: RectNavArg?,
) {
    val params = calendarScreenParams ?: CalendarScreenParams()
    CalendarScreen(koinViewModel(viewModelStoreOwner = backStackEntry) { parametersOf(params) }) { appNavigator.popBackStack() }
}

/** The calendar over [viewModel]; [onClose] leaves it (the destination pops it, the main screen's tab goes to today). */
@Composable
fun CalendarScreen(viewModel: CalendarViewModel, onClose: () -> Unit) {
    val state by viewModel.calendarState.collectAsState()
    val context = LocalContext.current
    viewModel.debouncedMonthEvents.collectWithLifecycle { event ->
        if (event is CalendarCloseEvent || event == EditModeEvent(isEditing = false)) onClose()
        // the day's log opens through MainActivity's navigator
        if (event is EditDay) (context as? MainActivity)?.viewModel?.notificationFlow?.tryEmit(OpenSymptoms(null, event.source, event.date))
        // the calendar's info article
        if (event is NavigationEvent) (context as? MainActivity)?.viewModel?.notificationFlow?.tryEmit(event)
    }
    val dayInfo by viewModel.showLoggedSymptomsDialog.collectAsState(null)
    val data = state.calendarData
    val listState = rememberLazyListState()
    val yearListState = rememberLazyListState()
    val scrollStates = remember(listState) { ScrollStateHolder(listState, yearListState) }
    // the initial month shows once the months are there
    val shownMonth = remember { mutableStateOf<Int?>(null) }
    LaunchedEffect(state) { MonthSyncCoroutine(state, scrollStates, shownMonth).run() }
    val spottingAt by viewModel.spottingAtFlow.collectAsState()
    spottingAt?.let { date ->
        AlertDialog(
            onDismissRequest = {
                CalendarActionCallback(1, viewModel)()
                CalendarActionCallback(0, viewModel)()
            },
            title = { Text(stringResource(R.string.spotting_sheet_title)) },
            confirmButton = {
                TextButton({ viewModel.launchWithLoading(block = SpottingSaveAction(viewModel, SpottingAction.AS_SPOTTING)::invoke) }) {
                    Text(stringResource(R.string.ob_symptom_spotting))
                }
            },
            dismissButton = {
                TextButton({ viewModel.launchWithLoading(block = SpottingSaveAction(viewModel, SpottingAction.AS_MENSTRUATION_DAY)::invoke) }) {
                    Text(stringResource(R.string.spotting_sheet_menstruation_day))
                }
            },
        )
    }
    val alert by viewModel.alertState.collectAsState()
    if (alert == AlertState.DeletePregnancy) {
        AlertDialog(
            onDismissRequest = ActionDispatcher(7, viewModel),
            title = { Text(stringResource(R.string.delete_pregnancy_action)) },
            confirmButton = { TextButton(ActionDispatcher(1, viewModel), Modifier.testTag("delete")) { Text(stringResource(R.string.delete_pregnancy_action)) } },
            dismissButton = { TextButton(ActionDispatcher(7, viewModel)) { Text(stringResource(R.string.common_cancel)) } },
        )
    }
    Column(Modifier.fillMaxSize()) {
        Row(Modifier.fillMaxWidth().padding(8.dp)) {
            IconButton(ActionDispatcher(0, viewModel), Modifier.testTag("close")) { Icon(Icons.Default.Close, null) }
            IconButton(CalendarActionCallback(5, viewModel), Modifier.testTag("info")) { Icon(Icons.Outlined.Info, null) }
        }
        LazyColumn(Modifier.weight(1f), listState) {
            monthItems(data.months, { date -> viewModel.refreshEvents.tryEmit(date) })
        }
        if (state.calendarMode.isEditingState) {
            Row(Modifier.fillMaxWidth().padding(8.dp)) {
                TextButton(ActionDispatcher(4, viewModel), Modifier.weight(1f)) {
                    Text(stringResource(R.string.common_cancel))
                }
                TextButton({ viewModel.launchWithLoading { ReloadCoroutine(viewModel).run() } }, Modifier.weight(1f).testTag("save")) {
                    Text(stringResource(R.string.common_save))
                }
            }
        } else {
            // a pregnancy day's week opens the pregnancy settings (the day info's action 25) through MainActivity's navigator
            (dayInfo?.data as? SymptomsDialogContentData)?.takeIf { dayInfo?.shouldShow == true }?.pregnancyInfo?.pregnancyDayInfo?.let { info ->
                TextButton({ (context as? MainActivity)?.viewModel?.notificationFlow?.tryEmit(OpenPregnancySettings("calendar_view")) }, Modifier.fillMaxWidth()) {
                    Text(stringResource(R.string.pregnancy_week, info.right) + ", " + stringResource(R.string.day_number, info.left))
                }
                // the day's pregnancy is deleted once the alert is confirmed
                TextButton(ActionDispatcher(2, viewModel), Modifier.fillMaxWidth()) { Text(stringResource(R.string.delete_pregnancy_action)) }
            }
            (dayInfo?.data as? SymptomsDialogContentData)?.symptomsViewState?.takeIf { dayInfo?.shouldShow == true }?.let { day ->
                TextButton({ DayEditHandler(viewModel)(day.date, "calendar_day_info", null) }, Modifier.fillMaxWidth()) {
                    Text(stringResource(R.string.logged_symptoms) + " · " + day.date + " (" + day.symptoms.size + ")")
                }
            }
            TextButton(ActionDispatcher(3, viewModel), Modifier.fillMaxWidth()) {
                Text(stringResource(R.string.edit_periods_action))
            }
        }
    }
}
