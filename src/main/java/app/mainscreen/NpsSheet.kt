package app.mainscreen

import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalContext
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import app.navigation.MainActivityAction
import app.nps.feedback.npsBlockOf
import app.nps.feedback.renderFeedbackStep
import app.viewmodel.ViewModelHolder
import tech.torravel.mia.presentation.MainActivity
import viewmodel.NpsViewModel

/**
 * The NPS and rate-us sheet over the main screen. [FlowCollectJob] follows the NPS manager's
 * actions ([StateCollector] marks the sheet shown while one is pending, hidden once the survey is
 * completed); the sheet draws the action's step. Its "rate" opens the store page (MainActivity's
 * action 0). Written plainly: the main screen's compiled form that showed it is out.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
internal fun NpsSheet(viewModel: SymptomsViewModel) {
    LaunchedEffect(viewModel) { FlowCollectJob(viewModel) }
    val shown by viewModel.navHostWithBottomNav.collectAsStateWithLifecycle()
    val action by viewModel.npsManager.actions.collectAsStateWithLifecycle()
    val block = npsBlockOf(action)
    if (!shown || block == null) return
    val activity = LocalContext.current as? MainActivity
    val npsViewModel = remember(viewModel) { NpsViewModel(viewModel) { activity?.let { MainActivityAction(it, 0)() } } }
    ModalBottomSheet(onDismissRequest = { viewModel.dismissNpsAction(true) }) {
        renderFeedbackStep(block, viewModel.npsManager.npsState.userEmail.orEmpty(), false, ViewModelHolder(npsViewModel))
    }
}
