package app.ui.tracker

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Button
import androidx.compose.material3.IconButton
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.navigation.compose.rememberNavController
import app.calendar3.SelectionData
import app.calendar4.monthItems
import app.feature.calendar.CalendarViewModel
import app.feature.calendar.ConstantsHolder
import app.feature.calendar.OnDateClicked
import app.model2.PregnancyGoal
import app.navigation.pickers.FinishPregnancyType
import app.navigation3.MainDestination
import com.ramcosta.composedestinations.DestinationsNavHost
import com.ramcosta.composedestinations.generated.navgraphs.GoalChangeGraph
import com.ramcosta.composedestinations.navigation.DestinationsNavigator
import com.ramcosta.composedestinations.navigation.dependency
import com.ramcosta.composedestinations.spec.Direction
import cyvinia.menstruationtracker.fertilityapp.R
import effects.collectWithLifecycle
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.koin.androidx.compose.koinViewModel
import org.koin.core.parameter.parametersOf

/*
 * The finish-pregnancy flow, written plainly over [FinishPregnancyViewModel]: no source holds the
 * bodies of its screens (their callers name them only through grab-bag holders).
 */

/**
 * The flow's host (`finish_pregnancy_root_screen`): a nested nav host over the goal-change graph,
 * started at the view model's current step, with the view model as the steps' dependency. The
 * view model's events move the nested host; finishing opens a new main screen, closing or backing
 * out of the first step leaves the flow.
 */
@Composable
fun OpenedFromScreen(
    openedFrom: String,
    pregnancyFinishType: FinishPregnancyType?,
    userGoalToSwitchOn: PregnancyGoal?,
    navigator: DestinationsNavigator,
) {
    val viewModel = koinViewModel<FinishPregnancyViewModel> { parametersOf(openedFrom, userGoalToSwitchOn, pregnancyFinishType) }
    val state by viewModel.uiStateFlow.collectAsState()
    val navController = rememberNavController()
    viewModel.debouncedEvents.collectWithLifecycle { event ->
        when (event) {
            is NavigateTo -> navController.navigate(event.destination.route)
            StepBack -> if (!navController.popBackStack()) navigator.popBackStack()
            // a finished pregnancy leaves every screen above a new main screen (its settings among them), or, opened
            // from the symptoms log, goes back to where the log was opened; the flow finishes on IO, the navigation runs on the main thread
            Finished -> withContext(Dispatchers.Main) {
                if (openedFrom == "health_tracker") navigator.popBackStack() else navigator.navigate(MainDestination.buildRoute(), NavOptionsLambda)
            }
            NoPregnancy -> navigator.popBackStack()
        }
    }
    viewModel.closeEvents.collectWithLifecycle { navigator.popBackStack() }
    if (state.content != null) {
        DestinationsNavHost(
            navGraph = GoalChangeGraph,
            start = state.startRoute as Direction,
            navController = navController,
            dependenciesContainerBuilder = { dependency(viewModel) },
        )
    }
    if (state.showDeletePregnancyDialog) {
        AlertDialog(
            onDismissRequest = { viewModel.onAction(FinishPregnancyAction.Dismiss) },
            confirmButton = {
                TextButton(onClick = { viewModel.onAction(FinishPregnancyAction.Delete) }) {
                    Text(stringResource(R.string.delete_pregnancy_action))
                }
            },
            dismissButton = {
                TextButton(onClick = { viewModel.onAction(FinishPregnancyAction.Dismiss) }) {
                    Text(stringResource(R.string.common_cancel))
                }
            },
            text = { Text(stringResource(R.string.delete_pregnancy_action)) },
        )
    }
}

/** The top of a step: close on the first step, else back, as the view state says. */
@Composable
private fun StepTopBar(viewModel: FinishPregnancyViewModel) {
    val content = viewModel.uiStateFlow.collectAsState().value.content ?: return
    if (content.showCloseIcon) {
        IconButton(onClick = DispatchCloseEventLambda(viewModel)) { CloseIcon() }
    } else if (content.showBackIcon) {
        IconButton(onClick = DispatchEventLambda(viewModel)) { BackIcon() }
    }
}

/** How the pregnancy ends: a birth, an earlier end, or deleting it (which asks first). */
@Composable
fun FinishPregnancyTypePickerRoute(viewModel: FinishPregnancyViewModel) {
    val onPicked = remember(viewModel) { FinishTypeForwardLambda(viewModel) }
    Column(Modifier.fillMaxSize()) {
        StepTopBar(viewModel)
        Button(onClick = { onPicked(FinishPregnancyType.LOG_BIRTH) }) { Text(stringResource(R.string.finish_pregnancy_normal)) }
        Button(onClick = { onPicked(FinishPregnancyType.LOG_PREGNANCY_END) }) { Text(stringResource(R.string.finish_pregnancy_early)) }
        OutlinedButton(onClick = { onPicked(FinishPregnancyType.DELETE_PREGNANCY) }) { Text(stringResource(R.string.delete_pregnancy_action)) }
    }
}

/**
 * The day the pregnancy ended, on [CalendarViewModel]'s months from the pregnancy's start (today at
 * the latest): a tap picks a day, continue hands the picked day on.
 */
@Composable
fun FinishPregnancyDateRoute(viewModel: FinishPregnancyViewModel) {
    val onPicked = remember(viewModel) { DateForwardLambda(viewModel) }
    val calendar = koinViewModel<CalendarViewModel> { parametersOf(viewModel.pregnancy, viewModel.finishDate) }
    val state by calendar.viewState.collectAsState()
    val picked by calendar.pregnancyState.collectAsState()
    calendar.continueEvents.collectWithLifecycle { onPicked(it.pregnancyFinishDate) }
    val listState = rememberLazyListState()
    val todayIndex = state?.calendarData?.todayIndex
    // Once, when the months first come: a later pick rebuilds them and must not move the list.
    LaunchedEffect(todayIndex) { if (todayIndex != null && todayIndex > 0) listState.scrollToItem(todayIndex) }
    Column(Modifier.fillMaxSize()) {
        StepTopBar(viewModel)
        Text(stringResource(R.string.calendar_pregnancy_end))
        LazyColumn(Modifier.weight(1f), listState) {
            monthItems(state?.calendarData?.months.orEmpty(), { calendar.handleAction(OnDateClicked(it)) }) { SelectionData(picked?.date) }
        }
        Button(enabled = state?.canContinue == true, onClick = { calendar.handleAction(ConstantsHolder) }) {
            Text(stringResource(R.string.common_continue))
        }
    }
}

/** The goal to follow after the pregnancy: one button per goal. */
@Composable
fun GoalPickerRoute(viewModel: FinishPregnancyViewModel) {
    val onPicked = remember(viewModel) { GoalForwardLambda(viewModel) }
    Column(Modifier.fillMaxSize()) {
        StepTopBar(viewModel)
        PregnancyGoal.entries.forEach { goal ->
            Button(onClick = { onPicked(goal) }) { Text(stringResource(goal.resId)) }
        }
    }
}
