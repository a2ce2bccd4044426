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
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.dp
import androidx.compose.foundation.clickable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.rememberCoroutineScope
import app.bbt.BbtEvent
import app.bbt.BbtInitCoroutine
import app.bbt.BbtRefreshCoroutine
import app.bbt.CycleDayFilterCollector
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import symptoms.SymptomsCategoriesViewState
import app.bbt.BbtFocusedStateChange
import app.bbt.ConfirmBbtInput
import app.bbt.DateSelectEvent
import app.common.SymptomsScreenBody
import app.input.InputState
import cyvinia.menstruationtracker.fertilityapp.R
import java.time.LocalDate
import java.time.format.DateTimeFormatter
import kotlinx.collections.immutable.persistentListOf
import symptoms.BbtTrackerViewState
import symptoms.SymptomsScreenViewState

/** How many days the symptoms log pages through, the last one today. */
const val SYMPTOMS_LOG_DAYS = 730

/** The day that [page] of the symptoms log stands for: paging there selects it. */
fun symptomsLogDay(page: Int): LocalDate = LocalDate.now().minusDays((SYMPTOMS_LOG_DAYS - 1 - page).toLong())

private val dayFormat = DateTimeFormatter.ofPattern("EEE, d MMM")

/**
 * One page of the symptoms log's pager, showing the view model's selected day: the day (a tap on it is tracked),
 * its arrows and its close button, the log's list of the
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
    // the view model's selected day, on every page: what a page shows is the day that its input is stored on
    val date = state.selectedDate.date
    val viewModel = inputState.viewModel
    val scope = rememberCoroutineScope()
    Column(Modifier.fillMaxSize().padding(16.dp)) {
        Row(Modifier.fillMaxWidth(), verticalAlignment = Alignment.CenterVertically) {
            IconButton({ onAction(DateSelectEvent(date.minusDays(1))) }, Modifier.testTag("previous_day"), enabled = date > symptomsLogDay(0)) {
                Icon(Icons.AutoMirrored.Filled.KeyboardArrowLeft, null)
            }
            @Suppress("UNCHECKED_CAST")
            Text(
                date.format(dayFormat),
                Modifier.weight(1f).clickable { scope.launch(block = BbtRefreshCoroutine(viewModel, null) as suspend CoroutineScope.() -> Unit) },
                style = MaterialTheme.typography.titleLarge,
            )
            IconButton({ onAction(DateSelectEvent(date.plusDays(1))) }, Modifier.testTag("next_day"), enabled = date < symptomsLogDay(SYMPTOMS_LOG_DAYS - 1)) {
                Icon(Icons.AutoMirrored.Filled.KeyboardArrowRight, null)
            }
            IconButton(onClose, Modifier.testTag("close")) { Icon(Icons.Default.Close, null) }
        }
        // the day's task, symptom categories and basal temperature
        // with the day's task; the first state of the day the log opened on places the list at its anchor symptom,
        // and the first one of the log checks the pill-settings tooltip
        @Suppress("UNCHECKED_CAST")
        val categories by remember(date) {
            flow { viewModel.getSymptoms(date).collect(CycleDayFilterCollector(this, viewModel, date)) }
                .onEach(BbtInitCoroutine(viewModel, null) as suspend (SymptomsCategoriesViewState) -> Unit)
        }.collectAsState(null)
        val items = categories?.categories ?: persistentListOf<Any>()
        val userTask = categories?.userTask
        val bbtState by remember(date) { viewModel.getBbtTrackerViewState(date) }.collectAsState(BbtTrackerViewState.EMPTY)
        val listState = rememberLazyListState()
        val anchorIndex = categories?.initialFirstVisibleItemIndex ?: 0
        LaunchedEffect(anchorIndex) { if (anchorIndex > 0) listState.scrollToItem(anchorIndex + if (userTask != null) 1 else 0) }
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
