package app.navigation

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import tech.torravel.mia.presentation.MainActivity

/**
 * Runs once per activity creation: collects the view model's events while the activity is
 * started, and picks the start route unless the view model (which outlives a recreated
 * activity) has already done so.
 */
class StartupTask(private val activity: MainActivity) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        scope.launch(block = LifecycleCollector(activity))
        val viewModel = activity.viewModel
        if (!viewModel.hasStarted) viewModel.loadNavigationState()
    }
}
