package app.shared

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.KeyboardArrowLeft
import androidx.compose.material.icons.automirrored.filled.KeyboardArrowRight
import androidx.compose.material.icons.filled.Close
import androidx.compose.material3.Button
import androidx.compose.material3.Checkbox
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextRange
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
import app.decimal.TemperatureRangeContent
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
import symptoms.BbtTrackerViewState

/**
 * The symptoms log (SymptomsDestination). No form of this screen is in the sources beside its view
 * model and events ([SymptomsLogViewModel]; `SymptomsScreenBody` is declared nowhere): this is its
 * plainest form.
 */
object SymptomsComposables {
    private val dayFormat = DateTimeFormatter.ofPattern("EEE, d MMM")

    /**
     * The selected day (previous/next), the day's symptoms to toggle, its basal temperature, and
     * the analyze and close buttons; the screen leaves the way the view model says.
     */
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
        val symptoms by remember(date) { viewModel.getSymptoms(date) }.collectAsState(persistentListOf())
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
            LazyColumn(Modifier.weight(1f)) {
                items(symptoms, key = { it.id }) { symptom ->
                    Row(
                        Modifier.fillMaxWidth()
                            .clickable(enabled = symptom.isEnabled) { viewModel.onAction(ToggleSymptom(symptom.id)) }
                            .padding(vertical = 4.dp),
                        verticalAlignment = Alignment.CenterVertically,
                    ) {
                        Checkbox(symptom.isLogged, null, enabled = symptom.isEnabled)
                        Text(symptom.title)
                    }
                }
            }
            // the day's basal temperature in the first commit's field: the valid range shows while it is
            // focused or holds a value out of it
            val bbtState by remember(date) { viewModel.getBbtTrackerViewState(date) }.collectAsState(BbtTrackerViewState.EMPTY)
            val accent = if (bbtState.highlightInvalidInput) MaterialTheme.colorScheme.error else MaterialTheme.colorScheme.primary
            // the input is saved on the keyboard's done, when the field loses focus, and when it is cleared
            val onBbtText = { text: String -> viewModel.onAction(BbtInputChange(TextFieldValue(text, TextRange(text.length)))) }
            TemperatureRangeContent(
                viewModel.calendarState.collectAsState().value.units,
                bbtState,
                remember { FocusRequester() },
                onBbtText,
                { focused ->
                    viewModel.onAction(BbtFocusedStateChange(focused))
                    if (!focused) viewModel.onAction(ConfirmBbtInput(false))
                },
                { viewModel.onAction(ConfirmBbtInput(false)) },
                {
                    onBbtText("")
                    viewModel.onAction(ConfirmBbtInput(false))
                },
                rememberUpdatedState(accent),
                remember { mutableStateOf(false) },
            )
            Button(
                { viewModel.onAction(BbtEvent.first) },
                Modifier.fillMaxWidth().padding(top = 8.dp),
            ) { Text(stringResource(R.string.analyze)) }
        }
    }
}
