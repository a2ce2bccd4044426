package app.lansanex.filter

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.cycle3.AverageCycleChart
import app.cycle3.WidgetContent
import app.navigation.OpenCycleDetails
import app.ui.components.PrimaryTextButton
import com.ramcosta.composedestinations.navigation.DestinationsNavigator
import cyvinia.menstruationtracker.fertilityapp.R
import org.koin.androidx.compose.koinViewModel
import tech.torravel.mia.presentation.MainActivity

/**
 * The cycles history (`ReportsDestination`). No compiled form of it exists; until one comes, the
 * plainest screen over LansaNexViewModel: the filter chips, the average cycle length over each year's cycles
 * (LansaNexKt's chart, whose cycle opens its report), the cycles info card (WidgetContent), and "log more periods". The calendar it opens waits
 * for its destination, so the screen goes back instead.
 */
@Composable
internal fun ReportsScreen(navigator: DestinationsNavigator, viewModel: LansaNexViewModel = koinViewModel()) {
    val history by viewModel.analyticsState.collectAsState()
    val filters by viewModel.fullHistoryState.collectAsState()
    val context = LocalContext.current
    LaunchedEffect(viewModel) {
        viewModel.screenState.collect {
            // a cycle's report opens through MainActivity's navigator
            if (it is OpenCycleReport) (context as? MainActivity)?.viewModel?.notificationFlow?.tryEmit(OpenCycleDetails(it.cycleStart))
            else navigator.navigateUp()
        }
    }
    Column(
        Modifier.fillMaxSize().statusBarsPadding().verticalScroll(rememberScrollState()).padding(16.dp),
        verticalArrangement = Arrangement.spacedBy(8.dp),
    ) {
        filters?.let { CyclesFilters(it, { filter -> viewModel.onAction(SelectCyclesFilter(filter)) }) }
        // the past cycles' average lengths and variation (the first commit's cycles info card)
        val cyclesInfo by viewModel.filteredCycles.collectAsState()
        WidgetContent(cyclesInfo, {}, 2f, {}, null, currentComposer, 0, 0)
        // each year's cycles under the average cycle length; a cycle opens its report
        AverageCycleChart(history, { viewModel.onAction(OpenCycleReport(it.cycleDatesRange.first)) }, showBanner = true, isCompact = true)
        PrimaryTextButton({ viewModel.onAction(LansaNexClicks.LogMorePeriods) }, stringResource(R.string.cycles_history_btn_log_more_periods), Modifier.fillMaxWidth())
    }
}
