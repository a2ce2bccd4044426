package app.ui.components

import androidx.compose.runtime.Composable
import androidx.navigation.compose.rememberNavController
import app.navigation3.PregnancyIntroScreen
import com.ramcosta.composedestinations.DestinationsNavHost
import com.ramcosta.composedestinations.generated.navgraphs.GoalChangeGraph
import com.ramcosta.composedestinations.navigation.DestinationsNavigator
import com.ramcosta.composedestinations.navigation.dependency
import effects.collectWithLifecycle
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import onboarding7.BackEvent
import onboarding7.DoneEvent
import onboarding7.ExitEvent
import onboarding7.NavigateToDirection
import onboarding7.OnboardingViewModel
import org.koin.androidx.compose.koinViewModel

/**
 * The start-pregnancy flow's host (`start_pregnancy_root_screen`): no source holds its body. A nested nav
 * host over the goal-change graph, started at the flow's first step ([PregnancyIntroScreen]), with the
 * flow's view model as the steps' dependency. The view model's events move the nested host; exit (back on
 * the first step) and done (the pregnancy saved) leave the flow.
 */
@Composable
fun NavigationHost(navigator: DestinationsNavigator) {
    val viewModel = koinViewModel<OnboardingViewModel>()
    val navController = rememberNavController()
    // Each next and back that the view model took has moved its step index: the host follows every one, as a
    // second throttle would drop a move and leave the screen on another step than the index.
    viewModel.backEvents.collectWithLifecycle { event ->
        // The back step's event comes from the view model's IO dispatcher: the hosts move on the main thread.
        withContext(Dispatchers.Main) {
            when (event) {
                is NavigateToDirection -> navController.navigate(event.direction.route)
                BackEvent.INSTANCE -> navController.popBackStack()
            }
        }
    }
    viewModel.debouncedBackEvents.collectWithLifecycle { event ->
        if (event is DoneEvent || event is ExitEvent) withContext(Dispatchers.Main) { navigator.popBackStack() }
    }
    DestinationsNavHost(
        navGraph = GoalChangeGraph,
        start = PregnancyIntroScreen,
        navController = navController,
        dependenciesContainerBuilder = { dependency(viewModel) },
    )
}
