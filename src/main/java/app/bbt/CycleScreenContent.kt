/*
 * Shows the symptoms log as a horizontal pager of days and keeps the pager and the view model's
 * selected day in step. SymptomsScreen gets a view model keyed by source and start date, maps
 * dates to pages, and hands state and callbacks to CycleScreenContent, which renders each page
 * through CalendarPagerContent. Two effects run in opposite directions: a new selected date
 * scrolls the pager, and a settled pager selects its day, so the page check avoids needless
 * scrolls. A third effect logs the screen load and passes the view model's debounced events to the
 * navigation collector.
 */
package app.bbt

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.PagerState
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.text.input.TextFieldValue
import androidx.navigation.NavController
import app.calendar.widget.CalendarPagerContent
import app.calendar.widget.SYMPTOMS_LOG_DAYS
import app.calendar.widget.symptomsLogDay
import app.input.InputState
import app.navigation3.MainDestination
import app.onboarding.navigation.NavigationEventCollector
import com.ramcosta.composedestinations.navigation.DestinationsNavigator
import java.time.LocalDate
import java.time.temporal.ChronoUnit
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.koin.androidx.compose.koinViewModel
import org.koin.core.parameter.parametersOf
import quiz.Symptom
import symptoms.SymptomsScreenViewState as Symptomsviewstate
import androidx.compose.runtime.MutableIntState as k0_2
import androidx.compose.runtime.MutableState
import androidx.compose.ui.unit.Density as b_2

/**
 * Key function for the pager's pages, taken from NavigationLambda.IdentityZero through an
 * unchecked cast to (Int) -> Any.
 */
@Suppress("UNCHECKED_CAST")
private val PageKey = NavigationLambda.IdentityZero as (Int) -> Any

/**
 * Lays out the pager inside the scaffold padding and gives every page the same state, callbacks
 * and shared holders, so pages differ only by their index.
 */
@Composable
private fun CycleScreenContent(
    innerPadding: PaddingValues,
    symptomsViewState: Symptomsviewstate,
    pagerState: PagerState,
    onClose: () -> Unit,
    onSelect: (Any?) -> Unit,
    onToggle: (Any?) -> Unit,
    onChange: (Any?) -> Unit,
    indexState: k0_2,
    density: b_2,
    inputState: InputState,
    valueState: MutableState<*>,
    visibilityState: MutableState<*>,
) {
    // Paging is disabled while bbtInputFocused is set.
    HorizontalPager(
        state = pagerState,
        modifier = Modifier.padding(innerPadding),
        userScrollEnabled = !symptomsViewState.bbtInputFocused,
        key = PageKey,
    ) { page ->
        CalendarPagerContent(
            page,
            symptomsViewState,
            onClose,
            onSelect,
            onToggle,
            onChange,
            indexState,
            density,
            inputState,
            valueState,
            visibilityState,
        )
    }
}

/**
 * The symptoms log (SymptomsDestination): a pager over the days up to today, opened on [initialDate];
 * the page shown is the view model's selected day, and the screen leaves the way the view model says.
 */
@Composable
fun SymptomsScreen(
    source: String,
    initialDate: LocalDate,
    anchorSymptomId: Int?,
    navigator: DestinationsNavigator,
    navController: NavController,
) {
    // Keyed by source plus start date, so opening the log from another source or date gets its own
    // view model, built with these three values.
    val viewModel = koinViewModel<SymptomsLogViewModel>(key = "$source$initialDate") {
        parametersOf(source, initialDate, anchorSymptomId)
    }
    val state by viewModel.calendarState.collectAsState()
    val date by viewModel.selectedDate.collectAsState()
    // Today maps to the last page and each earlier day one page lower, e.g. five days ago is
    // SYMPTOMS_LOG_DAYS - 6; days older than the range clamp to page 0 and future days to the last
    // page.
    val pageOf = { day: LocalDate -> (SYMPTOMS_LOG_DAYS - 1 - ChronoUnit.DAYS.between(day, LocalDate.now()).toInt()).coerceIn(0, SYMPTOMS_LOG_DAYS - 1) }
    val pagerState = rememberPagerState(pageOf(initialDate)) { SYMPTOMS_LOG_DAYS }
    // Opened from the app, the main screen stands below the log; its exits go back to it
    val isHealthTracker = remember { runCatching { navController.getBackStackEntry(MainDestination.route) }.isSuccess }
    // Runs once per view model: it logs the load, then hands each debounced event to the
    // navigation collector on the main thread, with no redispatch when already there.
    LaunchedEffect(viewModel) {
        ScreenLoadLogger(viewModel)(this)
        val handler = NavigationEventCollector(isHealthTracker, navController, navigator)
        viewModel.debouncedUiEvents.collect { withContext(Dispatchers.Main.immediate) { handler.emit(it) } }
    }
    // the day chosen by the arrows is shown, and the day paged to is selected whenever a scroll ends, even one cut short
    LaunchedEffect(date) { if (pagerState.settledPage != pageOf(date)) pagerState.animateScrollToPage(pageOf(date)) }
    // Yields null while a scroll is in progress and the settled page once it stops; only non-null
    // values select a day, so pages passed mid-swipe are never selected.
    LaunchedEffect(pagerState) {
        snapshotFlow { pagerState.settledPage.takeUnless { pagerState.isScrollInProgress } }
            .collect { if (it != null) viewModel.onAction(DateSelectEvent(symptomsLogDay(it))) }
    }
    val buttonHeight = remember { mutableIntStateOf(0) }
    val inputState = remember(viewModel) { InputState(viewModel) }
    // The callbacks cast their argument: onSelect needs a SymptomsEvent, onToggle a Symptom and
    // onChange a TextFieldValue, otherwise a ClassCastException is thrown.
    Scaffold { innerPadding ->
        CycleScreenContent(
            innerPadding, state, pagerState, { viewModel.onAction(CloseEvent(null)) }, { viewModel.onAction(it as SymptomsEvent) },
            { viewModel.onAction(ToggleSymptom((it as Symptom).id)) }, { viewModel.onAction(BbtInputChange(it as TextFieldValue)) },
            buttonHeight, LocalDensity.current, inputState, remember { mutableStateOf(null) }, remember { mutableStateOf(false) },
        )
    }
}
