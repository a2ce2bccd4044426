package main

import app.navigation.LifecycleCollector
import app.navigation.loadNavigationState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import tech.torravel.mia.presentation.MainActivity
import kotlin.coroutines.Continuation

/**
 * MainActivity's start, launched in its lifecycle scope from onCreate: the view model's events
 * are handed to the activity while it is started, and the start route is loaded (the splash
 * screen stays until then).
 */
class StartupTask(private val activity: MainActivity, completion: Continuation<*>?) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        scope.launch(block = LifecycleCollector(activity))
        activity.viewModel.loadNavigationState()
    }
}
