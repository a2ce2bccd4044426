/*
 * Composable screens for the pill-flow onboarding steps, each reading and writing the onboarding
 * view model's pill data. Simple answers go through `answerDradario`, which applies a copy-change
 * to that data, logs the event with the answer and then calls `retry`. The pack-size screen
 * instead keeps its selection in a separate `FlowViewModel` keyed on the stored pill type and
 * forwards that model's events to a `PillSelectionCollector`. The reminder-time screen seeds a
 * time picker from the stored time and hands the chosen time to `ReminderTimeChangedHandler`.
 */
package onboarding4

import app.obdevex.ObdeVexTimeReminderLoadAction
import app.obdevex.ReminderTimeChangedHandler
import kotlinx.coroutines.CoroutineScope
import android.text.format.DateFormat
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.TimePicker
import androidx.compose.material3.rememberTimePickerState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.compose.flow.FlowViewModel
import app.compose.flow.LogPillPackSizeEvent
import app.pills.PillType
import app.ui.components.PrimaryTextButton
import cyvinia.menstruationtracker.fertilityapp.R
import java.time.LocalTime
import kotlin.math.ceil
import onboarding2.OnboardingViewModel
import onboarding2.Question
import org.koin.androidx.compose.koinViewModel
import org.koin.core.parameter.parametersOf
import ui.CollectFlowEffect
import ui.OnboardingHeader

/*
 * Onboarding steps of the pill flow whose screens no source holds (the reminder time's stands only
 * in the minified grab-bag app/util3/AppHelpersMerged.kt): the plainest form, each answer stored in
 * the flow's pill data, tracked as "<step key>__next__click" and the flow moved on.
 */

internal fun OnboardingViewModel.answerDradario(event: String, value: Any?, change: app.onboarding7.ObDradarioData.() -> app.onboarding7.ObDradarioData) {
    // With no pill data yet, `change` is skipped and null is stored again.
    setDradarioData(dradarioData?.change())
    // The raw answer goes under "action", so picking 3 refill days logs ("action" to 3).
    trackEvent(event, "action" to value)
    // Called last, so the answer is already stored and tracked when `retry` runs.
    retry()
}

/** Step ob_pill_pack_size: the pill pack; a pick moves on (FlowViewModel, PillSelectionCollector mode 1). */
@Composable
fun PillPackSizeScreen(rootViewModel: OnboardingViewModel) {
    // The flow model gets the stored pill type as its parameter, or null when there is no pill
    // data.
    val viewModel: FlowViewModel = koinViewModel(parameters = { parametersOf(rootViewModel.dradarioData?.pillType) })
    val selected = viewModel.uiStateView.collectAsState()
    val collector = PillSelectionCollector(selected, rootViewModel, 1)
    // Each event on `eventFlow3` is passed on as a bare `Unit`; its payload is not used.
    CollectFlowEffect(viewModel.eventFlow3) { collector.emit(Unit) }
    @Suppress("UNCHECKED_CAST")
    LaunchedEffect(Unit, LogPillPackSizeEvent(rootViewModel, null) as suspend CoroutineScope.() -> Unit)
    // These pair with `PillType.entries` by position. `zip` stops at the shorter list, so a
    // seventh type would get no row, and the order must match the enum.
    val subtitles = listOf(
        R.string.pill_pack_21_subtitle, R.string.pill_pack_21_plus_7_subtitle, R.string.pill_pack_24_subtitle,
        R.string.pill_pack_24_plus_4_subtitle, R.string.pill_pack_28_subtitle, R.string.pill_pack_91_subtitle,
    )
    LazyColumn(
        Modifier.fillMaxSize().statusBarsPadding(),
        contentPadding = androidx.compose.foundation.layout.PaddingValues(16.dp),
        verticalArrangement = Arrangement.spacedBy(16.dp),
    ) {
        item { OnboardingHeader(stringResource(R.string.ob_pill_pack_size_title), null) }
        // A row shows as picked when its type equals the flow model's current selection.
        items(PillType.entries.zip(subtitles)) { (type, subtitle) ->
            PillOptionButton({ viewModel.updateSelectedItem(type) }, type.title, stringResource(subtitle), R.drawable.ic_birth_control_pill, type == selected.value)
        }
    }
}

/** Step ob_first_time_dradario: whether this is the user's first pack. */
@Composable
fun DradarioFirstTimeScreen(rootViewModel: OnboardingViewModel) {
    // Runs once each time the screen enters composition.
    LaunchedEffect(Unit) { rootViewModel.onScreenShown() }
    Question(
        stringResource(R.string.ob_dradario_first_time_title),
        listOf(stringResource(R.string.common_yes) to true, stringResource(R.string.common_no) to false),
    ) { first: Boolean -> rootViewModel.answerDradario("ob_first_time_dradario__next__click", first) { copy(isFirstTime = first) } }
}

/** Step ob_buy_new_pack_reminder: how many days before a pack ends the refill reminder comes. */
@Composable
fun NewPackReminderContent(rootViewModel: OnboardingViewModel) {
    LaunchedEffect(Unit) { rootViewModel.onScreenShown() }
    // The label is the number itself, and the picked `Int` is stored unchanged as
    // `refillReminderDays`.
    Question(stringResource(R.string.ob_dradario_new_pack_reminder_title), (1..7).map { it.toString() to it }) { days: Int ->
        rootViewModel.answerDradario("ob_buy_new_pack_reminder__next__click", days) { copy(refillReminderDays = days) }
    }
}

/** Step ob_intake_time_reminder: the time of the daily pill reminder (20:00 until one is stored). */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun PillReminderTime(rootViewModel: OnboardingViewModel) {
    @Suppress("UNCHECKED_CAST")
    LaunchedEffect(Unit, ObdeVexTimeReminderLoadAction(rootViewModel, null) as suspend CoroutineScope.() -> Unit)
    // Falls back to 20:00 when the pill data or its reminder time is null.
    val time = rootViewModel.dradarioData?.reminderTime ?: LocalTime.of(20, 0)
    // The picker follows the device's 24-hour setting, and the remembered state takes `time` only
    // on first composition.
    val state = rememberTimePickerState(time.hour, time.minute, DateFormat.is24HourFormat(LocalContext.current))
    Column(
        Modifier.fillMaxSize().statusBarsPadding().padding(16.dp),
        verticalArrangement = Arrangement.spacedBy(16.dp),
    ) {
        OnboardingHeader(stringResource(R.string.ob_dradario_reminder_time_title), null)
        TimePicker(state)
        // The stored time takes only the picker's hour and minute, so a pick of 7:30 becomes
        // 07:30:00.
        PrimaryTextButton({ ReminderTimeChangedHandler(rootViewModel)(LocalTime.of(state.hour, state.minute)) }, stringResource(R.string.common_continue), Modifier.fillMaxWidth())
    }
}
