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
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import app.navigation.OpenNavigationRoute
import app.navigation3.PregnancyDetailsScreen
import app.navigation3.WeekNavArgs
import cyvinia.menstruationtracker.fertilityapp.R
import org.koin.androidx.compose.koinViewModel
import tech.torravel.mia.presentation.MainActivity

/**
 * The pregnancy home, the Today tab while the goal is TrackPregnancy (NavItemContent calls it as
 * `HomeScreen`): the week and day of the active pregnancy, from [PregnancyOverviewViewModel]'s
 * state, and its load event; a tap on the week opens the pregnancy weeks at it (HomeActionHandler's fruit card
 * details click, on MainActivity's navigator). Written plainly: its compiled form is in no file (see README P10). Nothing shows while
 * there is no active pregnancy.
 */
@Composable
fun HomeScreen(viewModel: PregnancyOverviewViewModel = koinViewModel()) {
    // The screen's load event (element_source only on the view model's first load)
    LaunchedEffect(viewModel) { ScreenLoadCoroutine(null, viewModel)() }
    val state by viewModel.viewState.collectAsStateWithLifecycle()
    val pregnancy = state.content?.pregnancy ?: return
    val context = LocalContext.current
    Column(Modifier.fillMaxSize().padding(16.dp)) {
        Text(
            stringResource(R.string.week_number, pregnancy.currentWeek) + ", " + stringResource(R.string.day_number, pregnancy.currentDay),
            Modifier.clickable {
                viewModel.trackEvent("hs_fruit_card__details__click")
                val week = PregnancyDetailsScreen(WeekNavArgs(pregnancy.currentWeek.coerceAtMost(42)))
                (context as? MainActivity)?.viewModel?.notificationFlow?.tryEmit(OpenNavigationRoute(week.route))
            },
            style = MaterialTheme.typography.headlineSmall,
        )
    }
}
