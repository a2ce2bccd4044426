package app.navigation

import androidx.compose.runtime.State
import androidx.navigation.NavHostController
import com.ramcosta.composedestinations.spec.Direction
import kotlinx.coroutines.CoroutineScope
import tech.torravel.mia.presentation.MainActivity

/**
 * Once the nav host runs on the start route, opens the screens that the start config stacks on it (the
 * symptoms, calendar or cancellation feedback screen a notification asked for), each on the one before.
 */
@Suppress("FunctionName", "UNUSED_PARAMETER")
fun InitialRouteEffect(
    activity: MainActivity,
    navController: NavHostController,
    routeConfig: State<InitialRouteConfig?>
): suspend CoroutineScope.() -> Unit = {
    routeConfig.value?.stack?.forEach { route ->
        navController.navigate((route as? Direction)?.route ?: route.baseRoute)
    }
}
