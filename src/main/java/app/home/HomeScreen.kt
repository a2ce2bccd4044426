package app.home

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.Column
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import java.time.LocalDate
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import app.navigation.OpenNavigationRoute
import cyvinia.menstruationtracker.fertilityapp.R
import org.koin.androidx.compose.koinViewModel
import app.viewmodel.ViewModelHolder

/**
 * The pregnancy home, the Today tab while the goal is TrackPregnancy (NavItemContent calls it as
 * `HomeScreen(userName, onEvent, holder)`; this plain form reads no name or Today view model): the week and day of the active pregnancy, from [PregnancyOverviewViewModel]'s
 * state, and its load event; a tap on the week opens the pregnancy weeks at it (HomeActionHandler's fruit card
 * details click, through [onEvent], the main screen's tab body's events), a tap on the symptoms today's symptoms. Written plainly: its compiled form is in no file. Nothing shows while
 * there is no active pregnancy.
 */
@Composable
fun HomeScreen(userName: String, onEvent: (Any?) -> Unit, holder: ViewModelHolder, viewModel: PregnancyOverviewViewModel = koinViewModel()) {
    // The screen's load event (element_source only on the view model's first load)
    LaunchedEffect(viewModel) { ScreenLoadCoroutine(null, viewModel)() }
    val state by viewModel.viewState.collectAsStateWithLifecycle()
    val pregnancy = state.content?.pregnancy ?: return
    // The home's actions (HomeActionHandler) ask for their screens through [onEvent]
    LaunchedEffect(viewModel, onEvent) {
        viewModel.navigationEvents.collect { onEvent(OpenNavigationRoute((it as NavigateTo).destination.route)) }
    }
    val onAction = remember(viewModel) {
        HomeActionHandler(1, viewModel, PregnancyOverviewViewModel::class.java, "onAction", "onAction(Lapp/home/HomeAction;)V", 0)
    }
    Column(Modifier.fillMaxSize().padding(16.dp)) {
        Text(
            stringResource(R.string.week_number, pregnancy.currentWeek) + ", " + stringResource(R.string.day_number, pregnancy.currentDay),
            Modifier.clickable { onAction(BundleHolder) },
            style = MaterialTheme.typography.headlineSmall,
        )
        // The symptoms widget opens today's symptoms
        Text(stringResource(R.string.logged_symptoms), Modifier.padding(top = 16.dp).clickable { onAction(OpenSymptomsScreen(LocalDate.now(), null)) })
    }
}
