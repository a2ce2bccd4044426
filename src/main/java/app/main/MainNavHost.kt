package app.main

import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalContext
import app.flow3.restartApp
import app.navigation.InitialRouteConfig
import app.navigation.MainViewModel
import app.navigation.NavigationEvent
import app.navigation.NotificationData
import app.navigation3.DataManagementScreen
import app.navigation3.DeleteMyDataDestination
import app.navigation3.MainDestination
import app.screens.ScreenNavigationState
import com.ramcosta.composedestinations.DestinationsNavHost
import com.ramcosta.composedestinations.generated.NavGraphs
import com.ramcosta.composedestinations.navigation.dependency
import com.ramcosta.composedestinations.navigation.destination
import com.ramcosta.composedestinations.spec.Direction
import org.koin.androidx.compose.koinViewModel

/**
 * The activity's nav host over the root graph, started at the route the main view model picked. Destinations
 * take the main view model and the activity's callbacks from its dependency container, which keys them by type:
 * the navigation-event handler is the one (Any) -> Unit, support mail the one () -> Unit, except on the data
 * deletion screen, whose () -> Unit is the app's restart that ends a sign-out too, and on the "my data" screen, whose
 * () -> Unit opens the privacy policy.
 */
@Composable
fun MainNavHost(
    routeConfig: InitialRouteConfig,
    intentData: NotificationData?,
    onNavigationEvent: (NavigationEvent) -> Unit,
    onOpenSupportMail: () -> Unit,
    onContactPrivacy: () -> Any,
    onOpenPrivacyPolicy: () -> Unit,
    onOpenTermsOfUse: () -> Unit,
    onOpenSubscriptionTerms: () -> Unit,
    onOpenHelpCenter: () -> Any,
    navigationState: ScreenNavigationState
) {
    // The activity's view model: the nav host sits below the activity's view model store.
    val viewModel: MainViewModel = koinViewModel()
    val context = LocalContext.current
    val restartApp: () -> Unit = { context.restartApp() }
    DestinationsNavHost(
        navGraph = NavGraphs.root,
        // The typed start (the main screen) opens with its default arguments.
        start = routeConfig.route as? Direction ?: MainDestination(),
        navController = navigationState.navController,
        dependenciesContainerBuilder = {
            dependency(viewModel)
            dependency(onNavigationEvent)
            dependency(onOpenSupportMail)
            destination(DeleteMyDataDestination) { dependency(restartApp) }
            destination(DataManagementScreen) { dependency(onOpenPrivacyPolicy) }
            intentData?.let { dependency(it) }
        }
    )
}
