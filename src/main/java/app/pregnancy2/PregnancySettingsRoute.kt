/*
 * Shows the pregnancy settings screen over a view model taken from Koin. A load effect runs once
 * per view model, and one-off events become navigation calls. The content is drawn through
 * ComposeContentLambda inside a Scaffold, whose top-bar button sends OtherSelection.INSTANCE as an
 * action. The date picker state is created only while content is non-null. While the dialog mode
 * is DueDate, an effect keyed on the due date feeds the stored date into that picker.
 */
package app.pregnancy2

import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.rememberDatePickerState
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalContext
import app.mainscreen.ComposeContentLambda
import app.navigation.pickers.FinishPregnancyType
import app.navigation3.FinishPregnancyRootArgs
import app.navigation3.FinishPregnancyRootDestination
import com.ramcosta.composedestinations.navigation.DestinationsNavigator
import effects.collectWithLifecycle
import kotlinx.coroutines.CoroutineScope
import org.koin.androidx.compose.koinViewModel

/**
 * The pregnancy settings screen (`pregnancy_settings_screen`) over [PregnancySettingsViewModel]:
 * its body, rows, gestational age sheet and due date dialog are [ComposeContentLambda]'s. "Finish
 * pregnancy" opens the finish-pregnancy flow; back, or no pregnancy to show, leaves the screen.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
internal fun PregnancySettingsRoute(openedFrom: String, navigator: DestinationsNavigator) {
    val viewModel = koinViewModel<PregnancySettingsViewModel>()
    // Keying on the view model keeps one ActionHandler across recompositions, so the top bar and
    // ComposeContentLambda get the same handler instance.
    val onAction = remember(viewModel) { ActionHandler(viewModel) }
    // The only key is viewModel, so the load log runs once per view model instance; a later change
    // of openedFrom does not restart it.
    LaunchedEffect(viewModel) { LogScreenLoadCoroutine(viewModel, openedFrom).run() }
    // OpenFinishPregnancy opens the finish-pregnancy root with source "pregnancy_settings", no
    // goal and LOG_BIRTH. ResetAction pops the screen, and any other event is ignored.
    viewModel.events.collectWithLifecycle { event ->
        when (event) {
            is OpenFinishPregnancy -> navigator.navigate(
                FinishPregnancyRootDestination(FinishPregnancyRootArgs("pregnancy_settings", null, FinishPregnancyType.LOG_BIRTH))
            )
            is ResetAction -> navigator.popBackStack()
        }
    }
    // While content is null the Scaffold body draws nothing, so no picker state or sheet content
    // exists yet.
    val content = viewModel.state.collectAsState().value.content
    val context = LocalContext.current
    // With skipPartiallyExpanded set, the sheet moves only between hidden and fully expanded.
    val sheetState = rememberModalBottomSheetState(skipPartiallyExpanded = true)
    Scaffold(topBar = { OutlinedButton(onClick = { onAction(OtherSelection.INSTANCE) }) { Text("Back") } }) { padding ->
        if (content != null) {
            // The picker state is composed inside the non-null branch, so it is forgotten whenever
            // content turns null and is created afresh afterwards.
            val pickerState = rememberDatePickerState(selectableDates = YearRangeSelectableDates(content))
            // LaunchedEffect restarts only when content.dueDate changes. The DatePickerUpdater
            // built on later recompositions is ignored until then.
            if (content.dialogState == PregnancyDateMode.DueDate) {
                // The picker opens on the stored due date (its day and its month).
                @Suppress("UNCHECKED_CAST")
                LaunchedEffect(content.dueDate, DatePickerUpdater(pickerState, content, null) as suspend CoroutineScope.() -> Unit)
            }
            // The Scaffold's padding is passed on so that the content sits below the top bar.
            ComposeContentLambda(content, onAction, sheetState, context, pickerState).drawContent(padding, currentComposer, 0)
        }
    }
}
