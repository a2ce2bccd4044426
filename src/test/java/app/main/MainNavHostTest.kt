/*
 * Stores a cycle-goal user through SessionSyncManager, shows MainNavHost from MainDestination in a
 * bare activity, and checks the start route, the selected Today tab and that every route of
 * NavGraphs.root resolves in the controller's graph. The shared helper showMainNavHost hands out
 * the NavHostController through a callback, because rememberNavController creates it only inside
 * the composition.
 */
package app.main

import android.app.Application
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.ui.test.assertIsSelected
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.navigation.NavHostController
import androidx.navigation.compose.rememberNavController
import app.auth.model.UserProfile
import app.cycle4.SessionSyncManager
import app.model2.AccountStatus
import app.model2.PregnancyGoal
import app.model2.TemperatureUnit
import app.model2.WeekStart
import app.navigation.InitialRouteConfig
import app.navigation3.MainDestination
import app.screens.ScreenNavigationState
import appmodules.AppModulesTestBase
import com.ramcosta.composedestinations.generated.NavGraphs
import java.time.LocalDateTime
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.compose.KoinContext
import org.koin.core.Koin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class MainNavHostTest : AppModulesTestBase() {
    @get:Rule
    val compose = createEmptyComposeRule()

    @Test
    fun aStoredUserStartsOnTheMainScreenAndEveryRootRouteIsInTheHost() {
        // Assigned during composition; reading it before the first composition would throw
        // UninitializedPropertyAccessException.
        lateinit var navController: NavHostController
        showMainNavHost(koin) { navController = it }
        // Waiting for "Today" guarantees that the composition has run, so navController is set and
        // its graph is built.
        compose.waitUntil(60_000) { compose.onAllNodesWithText("Today").fetchSemanticsNodes().isNotEmpty() }

        assertEquals(MainDestination.route, navController.currentDestination?.route)
        compose.onNodeWithText("Today").assertIsSelected()
        // findNode returns null for a route missing from the graph, and the route itself becomes
        // the failure message.
        NavGraphs.root.destinations.forEach { assertNotNull(it.route, navController.graph.findNode(it.route)) }
    }
}

/** Stores a user with the cycle goal and shows MainNavHost, from the main screen, in an activity; [onController] gets its controller. */
internal fun showMainNavHost(koin: Koin, onController: (NavHostController) -> Unit): ComponentActivity {
    // Positional constructor arguments: the goal is PregnancyGoal.TrackCycle and the week starts
    // on Sunday.
    val user = UserProfile(
        7, "a@b.c", "Ann", AccountStatus.EmailRegistered, false, 1990, PregnancyGoal.TrackCycle, null,
        28, 5, 14, null, 29.5f, 4.5f, null, false, true, true, true, TemperatureUnit.Metric, WeekStart.Sunday, true,
        LocalDateTime.of(2024, 3, 1, 9, 0), null, null, true, true, true, false
    )
    // runBlocking stores the user before the activity is built, so the host's first composition
    // can read it.
    runBlocking { koin.get<SessionSyncManager>().applyUserUpdate(user) }
    val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
    activity.setContent {
        KoinContext(koin) {
            // remember returns the same controller on each recomposition, so the instance passed
            // to onController stays the one the host uses.
            val navController = rememberNavController()
            onController(navController)
            // InitialRouteConfig(MainDestination, null) makes the main screen the start; the
            // lambdas are no-ops and ScreenNavigationState wraps the same controller.
            MainNavHost(InitialRouteConfig(MainDestination, null), null, {}, {}, {}, {}, {}, {}, {}, ScreenNavigationState(navController))
        }
    }
    // Returned so that callers can reach the activity, for example for its resources.
    return activity
}
