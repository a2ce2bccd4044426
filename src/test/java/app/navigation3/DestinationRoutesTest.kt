/*
 * Checks that three navigation destinations carry their arguments through a route. Each is opened
 * by navigating to the route built from its args, and its argsFrom reads the same value back from
 * the new back stack entry's arguments.
 */
package app.navigation3

import android.app.Application
import androidx.navigation.NavHostController
import androidx.navigation.compose.ComposeNavigator
import androidx.navigation.compose.composable
import androidx.navigation.createGraph
import androidx.test.core.app.ApplicationProvider
import app.expert.ui.MedicalExpertScreenArgs
import app.payment.InAppPaymentAnalyticsParams
import notification.reminder.ReminderTextScreenArgs
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class DestinationRoutesTest {

    @Test
    fun aDestinationOpenedThroughItsDirectionReadsBackTheArgumentsItWasOpenedWith() {
        val navController = NavHostController(ApplicationProvider.getApplicationContext())
        // The composable destinations below need a ComposeNavigator registered on the controller
        // before the graph is set.
        navController.navigatorProvider.addNavigator(ComposeNavigator())
        // Each destination is registered with its route pattern and argument list; start is an
        // empty placeholder that the graph requires as its start destination.
        navController.graph = navController.createGraph(startDestination = "start") {
            composable("start") {}
            composable(ReminderTextDestination.route, ReminderTextDestination.arguments) {}
            composable(MedicalExpertDestination.route, MedicalExpertDestination.arguments) {}
            composable(InAppPaymentDestination.route, InAppPaymentDestination.arguments) {}
        }

        // The text holds a slash, spaces and a question mark, so the equality below passes only if
        // the route carries them intact.
        val reminder = ReminderTextArgs(ReminderTextScreenArgs(1, "Take your pill / now?", 2, "pill_reminder"))
        navController.navigate(ReminderTextDestination(reminder).route)
        assertEquals(reminder, ReminderTextDestination.argsFrom(navController.currentBackStackEntry!!.arguments))

        // Wrapped in ScreenArgsHolder, which is what MedicalExpertDestination takes and what its
        // argsFrom returns.
        val expert = ScreenArgsHolder(MedicalExpertScreenArgs("e1", "home_screen", null))
        navController.navigate(MedicalExpertDestination(expert).route)
        assertEquals(expert, MedicalExpertDestination.argsFrom(navController.currentBackStackEntry!!.arguments))

        // No redirect after payment: the null goes through the route and comes back as null
        val payment = PaymentRedirectNavArgs(null, InAppPaymentAnalyticsParams("course", mapOf("course_id" to "c1")))
        navController.navigate(InAppPaymentDestination(payment).route)
        assertEquals(payment, InAppPaymentDestination.argsFrom(navController.currentBackStackEntry!!.arguments))
    }
}
