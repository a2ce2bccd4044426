/*
 * Builds the loaded contraception settings screen: it derives the row list from the screen state,
 * hands the rows to the scaffold, and routes every row and toolbar action through the handler to
 * its view model. Two dialog flows on that same view model drive a number picker and a time
 * picker. Each pick sends the chosen value and then a dismiss action, so the view model, not this
 * code, decides when a dialog closes.
 */
package tech.torravel.mia.presentation.settings.contraceptions

import androidx.activity.compose.LocalOnBackPressedDispatcherOwner
import androidx.compose.foundation.layout.Column
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.material3.TimePicker
import androidx.compose.material3.TopAppBar
import androidx.compose.material3.rememberTimePickerState
import androidx.compose.runtime.Composer
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.getValue
import androidx.compose.ui.res.stringResource
import app.compose.util.content
import app.model2.DradarioType
import app.model3.NumberPickerData
import app.model3.TimePickerData
import app.pills.PillPlan
import app.schedule.DradarioSettingsScreenState
import app.schedule.OnNumberPickerValueSelected
import app.schedule.OnTimePickerValueSelected
import app.schedule.SettingsContent
import app.schedule.SettingsScaffoldContent
import app.schedule.SettingsScreenAction
import app.settings.state.SettingsItem
import cyvinia.menstruationtracker.fertilityapp.R
import java.time.LocalTime

/** The rows of a pill plan, in the order the settings list them. */
private val pillPlanItems = listOf(
    SettingsItem.Pills, SettingsItem.IntakeStartDate, SettingsItem.Reminder, SettingsItem.ReminderTime,
    SettingsItem.PillReminderText, SettingsItem.PlaceboReminderText, SettingsItem.PlaceboRepeat,
    SettingsItem.RefillReminderCheckbox, SettingsItem.RefillReminderTime, SettingsItem.RefillReminderText,
    SettingsItem.RefillRemindDaysAhead,
)

/**
 * The loaded contraception settings: the toolbar (back, and the save action while a draft waits)
 * and the rows ([SettingsScaffoldContent]), whose actions go to [handler]; then the number and time
 * dialogs that the view model opens.
 */
@OptIn(ExperimentalMaterial3Api::class)
fun DradarioSettingsContent(state: DradarioSettingsScreenState.Content, handler: ContraceptionsActionHandler, composer: Composer, changed: Int) = composer.content {
    // The view model is read from the handler, so the rows and both dialogs send their actions to
    // the same instance.
    val viewModel = handler.viewModel
    // A draft waits while the type or the plan differs from the user's type and the stored plan.
    val settings = SettingsContent(settingItems(state), state.type != state.user?.dradarioType || state.dradario != state.activeDradario)
    // Back goes through the activity's back dispatcher, so registered back callbacks run first.
    // With no dispatcher owner in the composition, the back button does nothing.
    val backDispatcher = LocalOnBackPressedDispatcherOwner.current?.onBackPressedDispatcher
    // SettingsScaffoldContent is called twice on the same settings. Kind 0 fills the toolbar's
    // actions in the TopAppBar's row scope. Kind 1 lays out the body inside the scaffold's
    // padding.
    Scaffold(
        topBar = {
            TopAppBar(
                title = { Text(stringResource(R.string.settings_item_oc_pills)) },
                navigationIcon = { TextButton(onClick = { backDispatcher?.onBackPressed() }) { Text("Back") } },
                actions = { SettingsScaffoldContent(settings, handler, 0)(this, currentComposer, 0) },
            )
        },
    ) { padding ->
        SettingsScaffoldContent(settings, handler, 1)(padding, currentComposer, 0)
    }
    // The number dialog shows only while shouldShow is set and its data is a NumberPickerData. Any
    // other data keeps it hidden.
    val numberDialog by viewModel.refillDialogFlow.collectAsState()
    (numberDialog.data as? NumberPickerData)?.takeIf { numberDialog.shouldShow }?.let { data ->
        AlertDialog(
            onDismissRequest = { viewModel.onAction(SettingsScreenAction.DismissDialogs) },
            confirmButton = {},
            title = { Text(stringResource(data.titleResId)) },
            text = {
                Column {
                    // Only Int values become buttons; for example, values 1, 2 and "x" give
                    // buttons 1 and 2. A tap sends the value with the dialog's key and then
                    // dismisses.
                    data.values.filterIsInstance<Int>().forEach { value ->
                        TextButton(onClick = {
                            viewModel.onAction(OnNumberPickerValueSelected(value, data.key))
                            viewModel.onAction(SettingsScreenAction.DismissDialogs)
                        }) { Text(value.toString()) }
                    }
                }
            },
        )
    }
    // The time dialog shows on the same two conditions as the number dialog, and its picker starts
    // at the data's initial hour and minute.
    val timeDialog by viewModel.reminderTimeDialogFlow.collectAsState()
    (timeDialog.data as? TimePickerData)?.takeIf { timeDialog.shouldShow }?.let { data ->
        val pickerState = rememberTimePickerState(data.initialTime.hour, data.initialTime.minute)
        // Confirm turns the picker's hour and minute into a LocalTime (for example, 8 and 30 give
        // 08:30), sends it with the key, then dismisses. Dismissing outside the buttons sends only
        // DismissDialogs, so nothing is selected.
        AlertDialog(
            onDismissRequest = { viewModel.onAction(SettingsScreenAction.DismissDialogs) },
            confirmButton = {
                TextButton(onClick = {
                    viewModel.onAction(OnTimePickerValueSelected(data.key, LocalTime.of(pickerState.hour, pickerState.minute)))
                    viewModel.onAction(SettingsScreenAction.DismissDialogs)
                }) { Text(stringResource(R.string.common_continue)) }
            },
            title = { Text(stringResource(data.titleResId)) },
            text = { TimePicker(pickerState) },
        )
    }
}

/**
 * The settings' rows: the user's type (its own item), the row that changes it, the pill toggle for
 * the pill, and a pill plan's rows.
 */
private fun settingItems(content: DradarioSettingsScreenState.Content): List<SettingsItem> = buildList {
    // This object supplies the supported type items and maps each item to a type.
    val types = app.dradario.flow.DradarioSettingsViewModel
    // The first supported item whose type equals the state's type heads the list. A null or
    // unsupported type matches none, so the list starts with DradarioNone.
    add(types.supportedItems.firstOrNull { types.toDradarioType(it) == content.type } ?: SettingsItem.DradarioNone)
    add(SettingsItem.DradarioType)
    // The toggle row appears only for the Pill type.
    if (content.type == DradarioType.Pill) add(SettingsItem.DradarioToggle)
    // Plan rows follow only when the plan is a PillPlan, so a Pill type with another plan shows
    // the toggle but no plan rows.
    if (content.dradario is PillPlan) addAll(pillPlanItems)
}
