package app.notifications2

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.selection.toggleable
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.foundation.layout.height
import androidx.compose.material.ModalBottomSheetLayout
import androidx.compose.material.ModalBottomSheetValue
import androidx.compose.material.rememberModalBottomSheetState
import androidx.compose.material3.Button
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.TimeInput
import androidx.compose.material3.rememberTimePickerState
import androidx.compose.runtime.LaunchedEffect
import app.model3.NumberPickerData
import app.model3.TextDefaults
import app.model3.TimePickerData
import app.flow3.asString
import java.time.LocalTime
import kotlinx.coroutines.CoroutineScope
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Switch
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.auth.model.UserProfile
import app.expert.ui.CloseIconContent
import app.model2.TemperatureUnit
import app.navigation3.NotificationTextEditArgs
import app.navigation3.NotificationTextEditDestination
import app.navigation3.SettingsDestination
import app.notify.NotificationPreferences
import app.notify.NotificationType2
import app.settings.state.SettingsItem
import com.ramcosta.composedestinations.navigation.DestinationsNavigator
import cyvinia.menstruationtracker.fertilityapp.R
import kotlinx.coroutines.launch
import org.koin.androidx.compose.koinViewModel
import org.koin.core.parameter.parametersOf

/**
 * One settings section (SettingsDestination). Its compiled form (`app.ui.util.settingItem` /
 * `settingViewModelScreen`, in the excluded grab-bag ComposeUtilsKt) takes another view model API:
 * this is the plainest screen over [SettingsViewModel]: the title, a notification section's switch,
 * text and time (the time opens a time picker sheet, whose save stores it and schedules the reminders again), the calendar's,
 * the units' and the health and cycle's rows (the rows of the compiled form's user sections; their toggles store the user,
 * the week start and the cycle and period lengths open a number picker sheet, whose choice stores and syncs it), any
 * other section's value, and the "notifications disabled" alert. The notifications section
 * lists the ten notification sections; a row opens its section and a section's text its editor, the routes that
 * the settings' events take (`app.article.ScreenEventLambda` kind 6 and the text edit, out).
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun SettingSection(settingType: SettingsItem, cameFrom: String?, appNavigator: DestinationsNavigator) {
    val viewModel: SettingsViewModel = koinViewModel { parametersOf(settingType, cameFrom) }
    val state by viewModel.viewState.collectAsState(SettingsViewState.DEFAULT)
    val scope = rememberCoroutineScope()
    // The section's load is logged (SettingsScreenLogAction)
    LaunchedEffect(viewModel) { viewModel.launchWithLoading(block = SettingsScreenLogAction(viewModel, null) as suspend CoroutineScope.() -> Unit) }
    val sheetState = rememberModalBottomSheetState(ModalBottomSheetValue.Hidden)
    // The sheet shows while a picker is open (ToggleNotificationsSuspend); saving stores the time, reschedules and hides it.
    LaunchedEffect(state.numberPickerState, state.timePickerState) { ToggleNotificationsSuspend(state.numberPickerState, state.timePickerState, sheetState) }
    // A hidden sheet closes both pickers (ObserveSettingsSuspend), chosen or not
    LaunchedEffect(sheetState) { ObserveSettingsSuspend(sheetState, viewModel) }
    ModalBottomSheetLayout(sheetState = sheetState, sheetContent = {
        Spacer(Modifier.height(1.dp))
        // The number picker: a choice stores it (UpdateNumberSettingSuspend), Cancel closes it without one
        (state.numberPickerState.data as? NumberPickerData)?.let { data ->
            Column(Modifier.padding(16.dp).verticalScroll(rememberScrollState())) {
                Text(stringResource(data.titleResId), style = MaterialTheme.typography.titleMedium)
                data.values.filterIsInstance<Int>().forEach { value ->
                    TextButton(onClick = { scope.launch { UpdateNumberSettingSuspend(viewModel, data, value, sheetState) } }) {
                        Text((data.valuesDisplayNames?.get(value) as? TextDefaults)?.asString() ?: value.toString())
                    }
                }
                TextButton(onClick = { scope.launch { sheetState.hide() } }) { Text(stringResource(R.string.common_cancel)) }
            }
        }
        (state.timePickerState.data as? TimePickerData)?.let { data ->
            val pickerState = rememberTimePickerState(data.initialTime.hour, data.initialTime.minute, is24Hour = true)
            Column(Modifier.padding(16.dp)) {
                Text(stringResource(data.titleResId), style = MaterialTheme.typography.titleMedium)
                TimeInput(pickerState)
                Button(onClick = { scope.launch { UpdateTimeSettingSuspend(viewModel, data, LocalTime.of(pickerState.hour, pickerState.minute), sheetState) } }) {
                    Text(stringResource(R.string.common_save))
                }
            }
        }
    }) { SectionContent(settingType, viewModel, state, appNavigator) }
}

@Composable
private fun SectionContent(settingType: SettingsItem, viewModel: SettingsViewModel, state: SettingsViewState, appNavigator: DestinationsNavigator) {
    val scope = rememberCoroutineScope()
    Column(Modifier.fillMaxSize().verticalScroll(rememberScrollState()).padding(16.dp)) {
        IconButton(onClick = { appNavigator.navigateUp() }) { CloseIconContent() }
        Text(stringResource(viewModel.title.resId), style = MaterialTheme.typography.headlineSmall)
        if (settingType == SettingsItem.Notifications) notificationSections.forEach { item ->
            TextButton(onClick = { appNavigator.navigate(SettingsDestination.createRoute(item, null)) }) { Text(stringResource(item.titleResId)) }
        }
        val settings = state.settings as? ContentList.SettingsEmptyHolder
        when (val source = settings?.source) {
            is NotificationPreferences -> {
                val type = settings.section as NotificationType2
                Text(stringResource(SettingsViewModel.toggleTitle(source.isEnabled).resId), Modifier.padding(top = 16.dp))
                Switch(checked = source.isEnabled, onCheckedChange = { scope.launch { NotificationSwitchClicker(viewModel, type)() } })
                TextButton(onClick = { appNavigator.navigate(NotificationTextEditDestination(NotificationTextEditArgs(type))) }) {
                    Text(source.text ?: stringResource(SettingsItem.NotificationText.titleResId))
                }
                // The time opens the time picker preset to the stored time (NotificationTimeLoader)
                TextButton(onClick = { scope.launch { NotificationTimeLoader(viewModel, settingType)() } }) { Text(source.time.toString()) }
            }
            null -> Unit
            is UserProfile -> when (settingType) {
                // The calendar: the week start the user holds and the calendar's two switches; the units: metric or not.
                SettingsItem.Calendar -> {
                    PickerRow(SettingsItem.WeekStarts, stringResource(source.weekStartsOn.resId), viewModel)
                    SwitchRow(SettingsItem.ShowFertPredict, source.isFertilityPredictionEnabled) { scope.launch { ToggleShowFertilityPredict(viewModel)() } }
                    SwitchRow(SettingsItem.ShowCycleDays, source.showCycleDays) { scope.launch { ToggleShowCycleDays(viewModel)() } }
                }
                SettingsItem.UnitsSettings ->
                    SwitchRow(SettingsItem.UnitsMetric, source.units == TemperatureUnit.Metric) { scope.launch { ToggleMetricSystem(viewModel)() } }
                // The health and cycle: the cycle and period lengths the user gave
                SettingsItem.HealthAndCycle -> {
                    PickerRow(SettingsItem.CycleLength, source.defaultCycleLength.toString(), viewModel)
                    PickerRow(SettingsItem.PeriodLength, source.defaultPeriodLength.toString(), viewModel)
                }
                else -> Text(source.toString(), Modifier.padding(top = 16.dp))
            }
            else -> Text(source.toString(), Modifier.padding(top = 16.dp))
        }
        state.showNotificationsDisabledAlertWithTag?.let {
            Text(stringResource(R.string.settings_notifications_disabled_msg), Modifier.padding(top = 16.dp))
            Button(onClick = { viewModel.dismissNotificationsAlert("later") }) { Text(stringResource(R.string.common_continue)) }
        }
    }
}

/** A picker row: the item's title and [value]; a click opens its number picker ([SettingsViewModel.onItemClick]). */
@Composable
private fun PickerRow(item: SettingsItem, value: String, viewModel: SettingsViewModel) {
    TextButton(onClick = { viewModel.onItemClick(item) }, Modifier.padding(top = 16.dp)) { Text(stringResource(item.titleResId) + ": " + value) }
}

/** A settings switch: the item's title and its switch; a click anywhere on the row runs [onToggle]. */
@Composable
private fun SwitchRow(item: SettingsItem, checked: Boolean, onToggle: () -> Unit) {
    Row(Modifier.fillMaxWidth().padding(top = 16.dp).toggleable(checked, onValueChange = { onToggle() }), verticalAlignment = Alignment.CenterVertically) {
        Text(stringResource(item.titleResId), Modifier.weight(1f))
        Switch(checked = checked, onCheckedChange = null)
    }
}

/** The notification sections, in the order of [SettingsViewModel.toNotificationType]. */
private val notificationSections = listOf(
    SettingsItem.PeriodInCoupleDays, SettingsItem.PeriodStart, SettingsItem.PeriodEnd, SettingsItem.PeriodDelay,
    SettingsItem.FertilityStart, SettingsItem.OvulationToday, SettingsItem.FertilityEnd, SettingsItem.DailyLog,
    SettingsItem.DailyHighlight, SettingsItem.DailyTip,
)
