package app.schedule

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Button
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.material3.TimePicker
import androidx.compose.material3.Scaffold
import androidx.compose.material3.TopAppBar
import androidx.compose.runtime.currentComposer
import androidx.compose.material3.rememberTimePickerState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import app.model2.DradarioType
import app.model3.NumberPickerData
import app.model3.TimePickerData
import app.navigation3.DateSelectionArgs
import app.navigation3.DateSelectionDestination
import app.navigation3.DradarioTypeDestination
import app.navigation3.InAppPaymentDestination
import app.navigation3.InitialTypeArgs
import app.navigation3.PillPackTypeScreen
import app.navigation3.ReminderTextDestination
import app.navigation3.TypeNavArgs
import app.payment.InAppPaymentAnalyticsParams
import app.navigation3.PaymentRedirectNavArgs
import app.pills.PillPlan
import app.pills.PillType
import app.settings.state.SettingsItem
import com.ramcosta.composedestinations.navigation.DestinationsNavigator
import com.ramcosta.composedestinations.result.ResultRecipient
import cyvinia.menstruationtracker.fertilityapp.R
import effects.collectWithLifecycle
import java.time.LocalDate
import java.time.LocalTime
import notification.reminder.ReminderTextScreenResult
import org.koin.androidx.compose.koinViewModel

/** The rows of a pill plan, in the order the settings list them. */
private val pillPlanItems = listOf(
    SettingsItem.Pills, SettingsItem.IntakeStartDate, SettingsItem.Reminder, SettingsItem.ReminderTime,
    SettingsItem.PillReminderText, SettingsItem.PlaceboReminderText, SettingsItem.PlaceboRepeat,
    SettingsItem.RefillReminderCheckbox, SettingsItem.RefillReminderTime, SettingsItem.RefillReminderText,
    SettingsItem.RefillRemindDaysAhead,
)

/**
 * The contraception settings (`dradario_settings_screen`) over [DradarioSettingsViewModel]: no
 * source holds the screen's body, only its scaffold slots ([SettingsScaffoldContent]: the save
 * action while a draft waits, the rows) and its results' handler ([ResultActionHandler]). Each row
 * is answered by the view model (a picker screen, a dialog, a toggle); save stores the plan and
 * closes.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
internal fun DradarioSettingsRoute(
    navigator: DestinationsNavigator,
    packTypePickerResult: ResultRecipient<PillPackTypeScreen, PillType?>,
    dradarioPickerResult: ResultRecipient<DradarioTypeDestination, DradarioType?>,
    remindersResult: ResultRecipient<ReminderTextDestination, ReminderTextScreenResult>,
    startDateResult: ResultRecipient<DateSelectionDestination, LocalDate>,
) {
    val viewModel = koinViewModel<DradarioSettingsViewModel>()
    // The pickers' results: the pill type, the contraception type, a reminder's text, the intake start date.
    packTypePickerResult.onNavResult(ResultActionHandler(viewModel, 0))
    dradarioPickerResult.onNavResult(ResultActionHandler(viewModel, 1))
    remindersResult.onNavResult(ResultActionHandler(viewModel, 2))
    startDateResult.onNavResult(ResultActionHandler(viewModel, 3))
    viewModel.eventsFlow.collectWithLifecycle { event ->
        when (event) {
            is OpenPillTypeScreen -> navigator.navigate(PillPackTypeScreen(InitialTypeArgs(event.initialType)))
            is OpenDradarioTypeScreen -> navigator.navigate(DradarioTypeDestination(TypeNavArgs(event.initialType)))
            is OpenReminderTextScreen -> navigator.navigate(ReminderTextDestination.buildRoute(event.args))
            is OpenDateSelectionScreen -> navigator.navigate(DateSelectionDestination(DateSelectionArgs(event.args)))
            SettingsCommand.Upsell -> navigator.navigate(
                InAppPaymentDestination(PaymentRedirectNavArgs(null, InAppPaymentAnalyticsParams("settings_dradario", null)))
            )
            SettingsCommand.Close -> navigator.popBackStack()
        }
    }
    val state by viewModel.screenStateFlow.collectAsState()
    // The rows and the draft flag of the loaded settings: a draft waits while the type or the plan
    // differs from the user's type and the stored plan.
    val settings = (state as? DradarioSettingsScreenState.Content)?.let {
        SettingsContent(settingItems(it), it.type != it.user?.dradarioType || it.dradario != it.activeDradario)
    }
    Scaffold(
        topBar = {
            TopAppBar(
                title = { Text(stringResource(R.string.settings_item_oc_pills)) },
                navigationIcon = { TextButton(onClick = { navigator.popBackStack() }) { Text("Back") } },
                actions = { settings?.let { SettingsScaffoldContent(it, { viewModel.onAction(SettingsScreenAction.Save) }, 0)(this, currentComposer, 0) } },
            )
        },
    ) { padding ->
        settings?.let { SettingsScaffoldContent(it, { action -> viewModel.onAction(action as SettingsAction) }, 1)(padding, currentComposer, 0) }
    }
    val numberDialog by viewModel.refillDialogFlow.collectAsState()
    (numberDialog.data as? NumberPickerData)?.takeIf { numberDialog.shouldShow }?.let { data ->
        AlertDialog(
            onDismissRequest = { viewModel.onAction(SettingsScreenAction.DismissDialogs) },
            confirmButton = {},
            title = { Text(stringResource(data.titleResId)) },
            text = {
                Column {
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
    val timeDialog by viewModel.reminderTimeDialogFlow.collectAsState()
    (timeDialog.data as? TimePickerData)?.takeIf { timeDialog.shouldShow }?.let { data ->
        val pickerState = rememberTimePickerState(data.initialTime.hour, data.initialTime.minute)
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
    val types = app.dradario.flow.DradarioSettingsViewModel
    add(types.supportedItems.firstOrNull { types.toDradarioType(it) == content.type } ?: SettingsItem.DradarioNone)
    add(SettingsItem.DradarioType)
    if (content.type == DradarioType.Pill) add(SettingsItem.DradarioToggle)
    if (content.dradario is PillPlan) addAll(pillPlanItems)
}
