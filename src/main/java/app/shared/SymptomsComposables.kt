package app.shared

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
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.getValue
import androidx.compose.runtime.produceState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.unit.dp
import androidx.navigation.NavController
import app.bbt.BbtEvent
import app.bbt.BbtExitWithAnimation
import app.bbt.BbtFocusedStateChange
import app.bbt.BbtInputChange
import app.bbt.CloseEvent
import app.bbt.ConfirmBbtInput
import app.bbt.DateSelectEvent
import app.bbt.OpenFinishPregnancyScreen
import app.bbt.OpenPregnancyScreen
import app.bbt.ScreenLoadLogger
import app.bbt.SymptomsLogViewModel
import app.bbt.ToggleSymptom
import app.common.SymptomsScreenBody
import app.cycle.model.UserTask
import app.navigation3.FinishPregnancyRootDestination
import com.ramcosta.composedestinations.navargs.utils.encodeForRoute
import com.ramcosta.composedestinations.navigation.DestinationsNavigator
import cyvinia.menstruationtracker.fertilityapp.R
import java.time.LocalDate
import java.time.format.DateTimeFormatter
import kotlinx.collections.immutable.persistentListOf
import nav.args.localDateNavType
import navigation.NavDirection
import org.koin.androidx.compose.koinViewModel
import org.koin.core.parameter.parametersOf
import quiz.Symptom
import symptoms.BbtTrackerViewState

/**
 * The symptoms log (SymptomsDestination): the selected day with its close and analyze buttons around
 * the first commit's list of the day ([SymptomsScreenBody]); the screen leaves the way the view
 * model says.
 */
object SymptomsComposables {
    private val dayFormat = DateTimeFormatter.ofPattern("EEE, d MMM")

    @Composable
    fun SymptomsScreen(
        source: String,
        initialDate: LocalDate,
        anchorSymptomId: Int?,
        navigator: DestinationsNavigator,
        navController: NavController,
    ) {
        val viewModel = koinViewModel<SymptomsLogViewModel>(key = "$source$initialDate") {
            parametersOf(source, initialDate, anchorSymptomId)
        }
        val date by viewModel.selectedDate.collectAsState()
        LaunchedEffect(viewModel) {
            ScreenLoadLogger(viewModel)(this)
            viewModel.debouncedUiEvents.collect { exit ->
                when (exit) {
                    is OpenFinishPregnancyScreen ->
                        navigator.navigate(FinishPregnancyRootDestination.buildRoute("health_tracker", pregnancyFinishType = exit.pregnancyFinishType))
                    // PregnancyTestDestination's route, (date, isTestClear)
                    is OpenPregnancyScreen -> navigator.navigate(NavDirection("pregnancy_test_screen/" +
                        encodeForRoute(localDateNavType.serializer.toRouteString(exit.date)) + "/" + exit.isTestClear))
                    is BbtExitWithAnimation -> navigator.popBackStack()
                }
            }
        }
        Column(Modifier.fillMaxSize().padding(16.dp)) {
            Row(Modifier.fillMaxWidth(), verticalAlignment = Alignment.CenterVertically) {
                IconButton({ viewModel.onAction(DateSelectEvent(date.minusDays(1))) }) {
                    Icon(Icons.AutoMirrored.Filled.KeyboardArrowLeft, null)
                }
                Text(date.format(dayFormat), Modifier.weight(1f), style = MaterialTheme.typography.titleLarge)
                IconButton({ viewModel.onAction(DateSelectEvent(date.plusDays(1))) }) {
                    Icon(Icons.AutoMirrored.Filled.KeyboardArrowRight, null)
                }
                IconButton({ viewModel.onAction(CloseEvent(null)) }, Modifier.testTag("close")) { Icon(Icons.Default.Close, null) }
            }
            // the day's task, symptom categories and basal temperature, in the first commit's list
            val items by remember(date) { viewModel.getSymptoms(date) }.collectAsState(persistentListOf())
            val userTask by produceState<UserTask?>(null, date) { value = viewModel.getUserTaskUseCase.withDispatcher(date) }
            val bbtState by remember(date) { viewModel.getBbtTrackerViewState(date) }.collectAsState(BbtTrackerViewState.EMPTY)
            val units = viewModel.calendarState.collectAsState().value.units
            val listState = rememberLazyListState()
            Box(Modifier.weight(1f)) {
                SymptomsScreenBody(
                    items, userTask, date, bbtState, units, {}, {}, { viewModel.onAction(ToggleSymptom((it as Symptom).id)) }, {}, {},
                    listState, 16f, { viewModel.onAction(BbtInputChange(it as TextFieldValue)) },
                    { viewModel.onAction(BbtFocusedStateChange(it as Boolean)) }, {}, { viewModel.onAction(ConfirmBbtInput(false)) },
                    currentComposer, 0, 0,
                )
            }
            Button(
                { viewModel.onAction(BbtEvent.first) },
                Modifier.fillMaxWidth().padding(top = 8.dp),
            ) { Text(stringResource(R.string.analyze)) }
        }
    }
}
