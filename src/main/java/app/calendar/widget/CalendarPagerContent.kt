package app.calendar.widget

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.KeyboardArrowLeft
import androidx.compose.material.icons.automirrored.filled.KeyboardArrowRight
import androidx.compose.material.icons.filled.Close
import androidx.compose.material3.Button
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.getValue
import androidx.compose.runtime.produceState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.dp
import app.bbt.BbtEvent
import app.bbt.BbtFocusedStateChange
import app.bbt.ConfirmBbtInput
import app.bbt.DateSelectEvent
import app.common.SymptomsScreenBody
import app.cycle.model.UserTask
import app.input.InputState
import cyvinia.menstruationtracker.fertilityapp.R
import java.time.LocalDate
import java.time.format.DateTimeFormatter
import kotlinx.collections.immutable.persistentListOf
import symptoms.BbtTrackerViewState
import symptoms.SymptomsScreenViewState

/** How many days the symptoms log pages through, the last one today. */
const val SYMPTOMS_LOG_DAYS = 730

/** The day that [page] of the symptoms log shows. */
fun symptomsLogDay(page: Int): LocalDate = LocalDate.now().minusDays((SYMPTOMS_LOG_DAYS - 1 - page).toLong())

private val dayFormat = DateTimeFormatter.ofPattern("EEE, d MMM")

/**
 * One day of the symptoms log's pager: the day with its close button, the log's list of the
 * day ([SymptomsScreenBody]) and the analyze button over the list's end, whose height ([buttonHeight],
 * in px) pads that end. Actions go to [onAction], symptom taps to [onToggle], the temperature input to [onInput].
 */
@Composable
fun CalendarPagerContent(
    page: Int,
    state: SymptomsScreenViewState,
    onClose: () -> Unit,
    onAction: (Any?) -> Unit,
    onToggle: (Any?) -> Unit,
    onInput: (Any?) -> Unit,
    buttonHeight: MutableIntState,
    density: Density,
    inputState: InputState,
    valueState: MutableState<*>,
    visibilityState: MutableState<*>,
) {
    val date = symptomsLogDay(page)
    val viewModel = inputState.viewModel
    Column(Modifier.fillMaxSize().padding(16.dp)) {
        Row(Modifier.fillMaxWidth(), verticalAlignment = Alignment.CenterVertically) {
            IconButton({ onAction(DateSelectEvent(date.minusDays(1))) }, enabled = page > 0) {
                Icon(Icons.AutoMirrored.Filled.KeyboardArrowLeft, null)
            }
            Text(date.format(dayFormat), Modifier.weight(1f), style = MaterialTheme.typography.titleLarge)
            IconButton({ onAction(DateSelectEvent(date.plusDays(1))) }, enabled = page < SYMPTOMS_LOG_DAYS - 1) {
                Icon(Icons.AutoMirrored.Filled.KeyboardArrowRight, null)
            }
            IconButton(onClose, Modifier.testTag("close")) { Icon(Icons.Default.Close, null) }
        }
        // the day's task, symptom categories and basal temperature
        val items by remember(date) { viewModel.getSymptoms(date) }.collectAsState(persistentListOf())
        val userTask by produceState<UserTask?>(null, date) { value = viewModel.getUserTaskUseCase.withDispatcher(date) }
        val bbtState by remember(date) { viewModel.getBbtTrackerViewState(date) }.collectAsState(BbtTrackerViewState.EMPTY)
        val listState = rememberLazyListState()
        // the analyze button lies over the list's end, which is padded by the button's height
        Box(Modifier.weight(1f)) {
            SymptomsScreenBody(
                items, userTask, date, bbtState, state.units, {}, {}, onToggle, {}, {},
                listState, with(density) { buttonHeight.intValue.toDp().value } + 16f, onInput,
                { onAction(BbtFocusedStateChange(it as Boolean)) }, {}, { onAction(ConfirmBbtInput(false)) },
                currentComposer, 0, 0,
            )
            Button(
                { onAction(BbtEvent.first) },
                Modifier.align(Alignment.BottomCenter).fillMaxWidth().onSizeChanged { buttonHeight.intValue = it.height },
            ) { Text(stringResource(R.string.analyze)) }
        }
    }
}
