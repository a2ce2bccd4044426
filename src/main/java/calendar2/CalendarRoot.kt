/*
 * Builds the calendar screen. The destination wrapper creates the view model from the back stack
 * entry and the screen params, and the inner CalendarScreen collects that view model's state. It
 * routes the debounced events either to onClose or to the activity's navigation flow. It lays out
 * the sheet scaffold, the spotting question and the pregnancy-deletion alert. Every user action
 * reaches the view model through a numbered ActionDispatcher or CalendarActionCallback kind, so
 * the numbers passed here choose the behaviour.
 */
package calendar2

import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.DisposableEffectResult
import androidx.compose.runtime.DisposableEffectScope
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavController
import alert.AlertState
import app.calendar2.SymptomsDialogContentData
import app.model3.DialogViewState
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

/** The calendar's action [kind] (as [ActionDispatcher]) on [viewModel]. */
internal fun CalendarEventHandler(viewModel: CalendarViewModel, kind: Int) = ActionDispatcher(kind, viewModel)

/** The calendar destination (`calendar_screen_standalone`): [CalendarScreen] over its view model, popped on close. */
@Composable
fun CalendarScreen(
    calendarScreenParams: CalendarScreenParams?,
    appNavigator: DestinationsNavigator,
    backStackEntry: NavBackStackEntry,
    navController: NavController,
    expandOrigin: RectNavArg?,
) {
    // Null arguments become the defaults: the screen is not edit-only and has no source, no
    // preselected date and no maximum date.
    val params = calendarScreenParams ?: CalendarScreenParams()
    // Because the view model is scoped to backStackEntry, it lives as long as this destination
    // stays on the back stack, and every recomposition reuses it.
    CalendarScreen(koinViewModel(viewModelStoreOwner = backStackEntry) { parametersOf(params) }) { appNavigator.popBackStack() }
}

/**
 * The calendar over [viewModel]: [CalendarScreenContent]'s sheet scaffold, whose bar over the sheet
 * is [CalendarContent] and whose body is [CalendarScaffoldBody] (the months and the top bar); the
 * sheet shows the tapped day's info, with a pregnancy day's week (opens the pregnancy settings) and
 * the pregnancy's deletion ([ActionDispatcher] 2, then 1 on the alert); the spotting question for a
 * day that the editor asks about ([SpottingSaveAction]). A [CalendarCloseEvent] or the end of an
 * edit-only screen's editing calls [onClose]; the day's log and the info article open through
 * MainActivity's navigator.
 */
@Composable
fun CalendarScreen(viewModel: CalendarViewModel, onClose: () -> Unit) {
    val uiState = viewModel.calendarState.collectAsState()
    val context = LocalContext.current
    // When the context is not a MainActivity, the safe calls make navigate do nothing.
    val navigate: (NavigationEvent) -> Unit = { (context as? MainActivity)?.viewModel?.notificationFlow?.tryEmit(it) }
    // The three checks are separate ifs, so one event could trigger more than one of them.
    // EditModeEvent is compared by data-class equality, so only isEditing = false closes the
    // screen.
    viewModel.debouncedMonthEvents.collectWithLifecycle { event ->
        if (event is CalendarCloseEvent || event == EditModeEvent(isEditing = false)) onClose()
        if (event is EditDay) navigate(OpenSymptoms(null, event.source, event.date))
        if (event is NavigationEvent) navigate(event)
    }
    // Keyed on viewModel, so the callback's setup and its dispose run once for each view model
    // rather than on every recomposition.
    @Suppress("UNCHECKED_CAST")
    DisposableEffect(viewModel, CalendarDayCallback(viewModel, 0) as DisposableEffectScope.() -> DisposableEffectResult)
    // The initial value carries no data and shouldShow is false, so the sheet starts closed until
    // the flow emits.
    val dialogState = viewModel.showLoggedSymptomsDialog.collectAsState(DialogViewState(null, false))
    // The holder is rebuilt on every composition, but both list states are remembered, so the
    // month and year layouts each keep their own scroll position.
    val scrollStates = ScrollStateHolder(rememberLazyListState(), rememberLazyListState())
    // the initial month shows once the months are there, and the list jumps where the view model says
    val shownMonth = remember { mutableStateOf<Int?>(null) }
    // A new uiState value cancels the running sync and starts another. shownMonth is remembered,
    // so it keeps its value across those restarts.
    LaunchedEffect(uiState.value) { MonthSyncCoroutine(uiState.value, scrollStates, shownMonth).run() }
    // Keyed only on the layout and scrollIndex, so other state changes do not restart it. The
    // coroutine reads the latest state through the State object.
    LaunchedEffect(uiState.value.calendarMode, uiState.value.scrollIndex, ApplyLayoutChangeCoroutine(uiState, scrollStates))
    val scope = rememberCoroutineScope()
    val loading = viewModel.isLoading.collectAsState()
    // The lambda reads loading when it is called, so callers get 0.5 while loading and 1
    // otherwise, while the remembered lambda itself never changes.
    val layerParams = remember { { if (loading.value) 0.5f else 1f } }
    val gridState = remember { mutableStateOf(0) }
    val toolbarState = remember { mutableStateOf(0) }
    val headerHeight = remember { mutableStateOf(0) }
    val density = LocalDensity.current
    // The toolbar's height in pixels is converted to dp, and derivedStateOf recomputes only when
    // toolbarState changes.
    val gridTopPadding = remember { derivedStateOf { with(density) { toolbarState.value.toDp() } } }
    // Every day tap goes through DayEditHandler with the source "calendar_day_info" and a null
    // third argument.
    val onDaySelected = remember(viewModel) { { date: java.time.LocalDate -> DayEditHandler(viewModel)(date, "calendar_day_info", null) } }
    BoxWithConstraints(Modifier.fillMaxSize()) {
        // In the sheet-data lambda, only SymptomsDialogContentData that has a symptoms view state
        // opens its date's log; any other data is ignored.
        CalendarScreenContent(
            dialogState,
            ActionDispatcher(6, viewModel),
            uiState.value.calendarMode,
            false,
            { CalendarContent(viewModel, true, uiState, headerHeight, scope, scrollStates, viewModel.params, onDaySelected) },
            { PregnancyDayInfo(viewModel, dialogState.value, navigate) },
            { data -> (data as? SymptomsDialogContentData)?.symptomsViewState?.let { onDaySelected(it.date) } },
            CalendarActionCallback(2, viewModel),
            ActionDispatcher(3, viewModel),
        ) { padding ->
            val gridBottomPadding = rememberUpdatedState(padding.calculateBottomPadding())
            // The bottom padding is passed through rememberUpdatedState, so readers always see the
            // latest sheet padding.
            CalendarScaffoldBody(
                padding, layerParams, scrollStates, viewModel, true, uiState, gridTopPadding, gridBottomPadding, scope, gridState, toolbarState
            )
        }
    }
    // The spotting question shows only while this flow holds a non-null value.
    val spottingAt by viewModel.spottingAtFlow.collectAsState()
    spottingAt?.let {
        // Dismissing the dialog without answering runs callback kind 1 and then kind 0.
        AlertDialog(
            onDismissRequest = {
                CalendarActionCallback(1, viewModel)()
                CalendarActionCallback(0, viewModel)()
            },
            title = { Text(stringResource(R.string.spotting_sheet_title)) },
            confirmButton = {
                TextButton({ viewModel.launchWithLoading(block = SpottingSaveAction(viewModel, SpottingAction.AS_SPOTTING)::invoke) }) {
                    // The answer is saved as spotting inside launchWithLoading, so the loading
                    // state covers the save.
                    Text(stringResource(R.string.ob_symptom_spotting))
                }
            },
            dismissButton = {
                TextButton({ viewModel.launchWithLoading(block = SpottingSaveAction(viewModel, SpottingAction.AS_MENSTRUATION_DAY)::invoke) }) {
                    // The same save path as above is used, but the day is stored as a menstruation
                    // day.
                    Text(stringResource(R.string.spotting_sheet_menstruation_day))
                }
            },
        )
    }
    val alert by viewModel.alertState.collectAsState()
    if (alert == AlertState.DeletePregnancy) {
        // Cancel and a tap outside both send kind 7; only the confirm button sends kind 1.
        AlertDialog(
            onDismissRequest = ActionDispatcher(7, viewModel),
            title = { Text(stringResource(R.string.delete_pregnancy_action)) },
            confirmButton = { TextButton(ActionDispatcher(1, viewModel), Modifier.testTag("delete")) { Text(stringResource(R.string.delete_pregnancy_action)) } },
            dismissButton = { TextButton(ActionDispatcher(7, viewModel)) { Text(stringResource(R.string.common_cancel)) } },
        )
    }
}

/** The sheet's body for a pregnancy day: its week and day (opens the pregnancy settings) and the pregnancy's deletion. */
@Composable
private fun PregnancyDayInfo(viewModel: CalendarViewModel, dialog: DialogViewState, navigate: (NavigationEvent) -> Unit) {
    // Shows nothing unless the sheet is showing and its data is SymptomsDialogContentData that
    // carries pregnancy day info.
    val info = (dialog.data as? SymptomsDialogContentData)?.takeIf { dialog.shouldShow }?.pregnancyInfo?.pregnancyDayInfo ?: return
    TextButton({ navigate(OpenPregnancySettings("calendar_view")) }, Modifier.fillMaxWidth()) {
        // The day within the week is (left − 1) % 7 + 1. For example, left 10 gives 9 % 7 + 1 = 3,
        // and left 8 gives 1. Kotlin keeps the sign of the remainder, so left 0 gives −1 + 1 = 0.
        Text(stringResource(R.string.pregnancy_week, info.right) + ", " + stringResource(R.string.day_number, (info.left - 1) % 7 + 1))
    }
    TextButton(ActionDispatcher(2, viewModel), Modifier.fillMaxWidth()) { Text(stringResource(R.string.delete_pregnancy_action)) }
}
