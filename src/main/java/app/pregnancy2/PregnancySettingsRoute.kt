package app.pregnancy2

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Button
import androidx.compose.material3.DatePicker
import androidx.compose.material3.DatePickerDialog
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.material3.rememberDatePickerState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import app.flow3.asString
import app.navigation.pickers.FinishPregnancyType
import app.navigation3.FinishPregnancyRootArgs
import app.navigation3.FinishPregnancyRootDestination
import com.ramcosta.composedestinations.navigation.DestinationsNavigator
import cyvinia.menstruationtracker.fertilityapp.R
import effects.collectWithLifecycle
import kotlinx.coroutines.CoroutineScope
import org.koin.androidx.compose.koinViewModel

/**
 * The pregnancy settings screen (`pregnancy_settings_screen`), written plainly over
 * [PregnancySettingsViewModel]: no source holds its body. Its rows (gestational age, due date) open
 * their dialogs when the pregnancy can be edited; "Birth" opens the finish-pregnancy flow; back, or
 * no pregnancy to show, leaves the screen.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
internal fun PregnancySettingsRoute(openedFrom: String, navigator: DestinationsNavigator) {
    val viewModel = koinViewModel<PregnancySettingsViewModel>()
    val onAction = remember(viewModel) { ActionHandler(viewModel) }
    LaunchedEffect(viewModel) { LogScreenLoadCoroutine(viewModel, openedFrom).run() }
    viewModel.events.collectWithLifecycle { event ->
        when (event) {
            is OpenFinishPregnancy -> navigator.navigate(
                FinishPregnancyRootDestination(FinishPregnancyRootArgs("pregnancy_settings", null, FinishPregnancyType.LOG_BIRTH))
            )
            is ResetAction -> navigator.popBackStack()
        }
    }
    val content = viewModel.state.collectAsState().value.content
    Column(Modifier.fillMaxSize()) {
        OutlinedButton(onClick = { onAction(OtherSelection.INSTANCE) }) { Text("Back") }
        content?.settingsItems?.forEach { group ->
            group.settingUnits.forEach { item ->
                Row(Modifier.clickable(enabled = item.isClickable) { onAction(UnitSelectedAction(item.settingsItem)) }) {
                    Text(stringResource(item.settingsItem.titleResId))
                    item.valueText?.let { Text(it.asString()) }
                }
            }
        }
        if (content != null) {
            Button(onClick = { onAction(NoSelection.INSTANCE) }) { Text(stringResource(R.string.settings_item_birth)) }
        }
    }
    when (content?.dialogState) {
        PregnancyDateMode.GestationalAge -> {
            var week by remember { mutableIntStateOf(content.currentWeek) }
            var day by remember { mutableIntStateOf(content.currentDay) }
            AlertDialog(
                onDismissRequest = { onAction(GestationalAgeSelection(null, null)) },
                confirmButton = { TextButton(onClick = { onAction(GestationalAgeSelection(week, day)) }) { Text(stringResource(R.string.common_continue)) } },
                text = {
                    Column {
                        Text(stringResource(R.string.week_and_day_number, week, day))
                        Row {
                            OutlinedButton(onClick = { if (week > 1) week-- }) { Text("-") }
                            OutlinedButton(onClick = { if (week < content.maxWeeks) week++ }) { Text("+") }
                        }
                        Row {
                            OutlinedButton(onClick = { if (day > 1) day-- }) { Text("-") }
                            OutlinedButton(onClick = { if (day < 7) day++ }) { Text("+") }
                        }
                    }
                },
            )
        }
        PregnancyDateMode.DueDate -> {
            val pickerState = rememberDatePickerState(selectableDates = YearRangeSelectableDates(content))
            // The picker opens on the stored due date (its day and its month).
            @Suppress("UNCHECKED_CAST")
            LaunchedEffect(content.dueDate, DatePickerUpdater(pickerState, content, null) as suspend CoroutineScope.() -> Unit)
            DatePickerDialog(
                onDismissRequest = { onAction(DueDateSelection(null)) },
                confirmButton = { TextButton(onClick = { onAction(DueDateSelection(pickerState.selectedDateMillis)) }) { ButtonPreviewContent.OkButtonInstance.renderContent(this) } },
                dismissButton = { TextButton(onClick = { onAction(DueDateSelection(null)) }) { ButtonPreviewContent.CancelButtonInstance.renderContent(this) } },
            ) { DatePicker(pickerState, title = { DueDatePickerContent.DatePickerInstance.renderContent() }) }
        }
        else -> Unit
    }
}
