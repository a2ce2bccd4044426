/*
 * Runs PregnancySymptomsScreen end to end in a Robolectric activity with the backend Koin graph.
 * After an anonymous sign-up, the test works out where today's cell sits on screen and taps it. It
 * waits for the date picker view model to hold that date, presses Continue, and checks that
 * exactly one pregnancy starting today is stored. The navigator delegates to the empty one but
 * records popBackStack, which serves as the signal that saving has finished.
 */
package app.pregnancy.ui

import android.app.Application
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.test.click
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.onRoot
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTouchInput
import androidx.lifecycle.ViewModelProvider
import app.coroutine2.DbDataSource
import appmodules.BackendModulesTest
import appmodules.awaitMain
import com.ramcosta.composedestinations.navigation.DestinationsNavigator
import com.ramcosta.composedestinations.navigation.EmptyDestinationsNavigator
import format.DateFormatter
import java.time.LocalDate
import java.time.format.TextStyle
import java.util.Locale
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.compose.KoinContext
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import pregnancy.view.PregnancyDatePickerViewModel

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class) // App comes in with the start part
class PregnancyTestScreenTest : BackendModulesTest() {
    @get:Rule
    val compose = createEmptyComposeRule()

    @Test
    fun aDayTappedOnTheCalendarStartsThePregnancyOnIt() {
        // Signing up first gives the save step a current user.
        signUpAnonymously()
        val today = LocalDate.now()
        var closed = false
        val navigator = object : DestinationsNavigator by EmptyDestinationsNavigator {
            override fun popBackStack() = true.also { closed = true }
        }
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        activity.setContent { KoinContext(koin) { PregnancySymptomsScreen(today, true, navigator) } }
        val month = DateFormatter(context).formatMonthName(today)
        // The month name appears only once the calendar has loaded, and the wait is bounded at
        // sixty seconds.
        compose.waitUntil(60_000) { compose.onAllNodesWithText(month).fetchSemanticsNodes().isNotEmpty() }

        // Today's cell, under the weekday label of its column (the user's weeks start on Monday).
        val monthBottom = compose.onNodeWithText(month).fetchSemanticsNode().boundsInRoot.bottom
        val weekday = today.dayOfWeek.getDisplayName(TextStyle.SHORT, Locale.getDefault())
        // The weekday name can appear on several nodes; the column label wanted is the highest one
        // below the month header.
        val label = compose.onAllNodesWithText(weekday).fetchSemanticsNodes().map { it.boundsInRoot }.filter { it.top >= monthBottom }.minBy { it.top }
        // Row index of today in a Monday-first month grid: with the 1st on a Wednesday (value 3)
        // and today the 10th, (3 − 1 + 10 − 1) / 7 = 1, the second row.
        val row = (today.withDayOfMonth(1).dayOfWeek.value - 1 + today.dayOfMonth - 1) / 7
        // Row height is taken as the cell width: seven label widths less 8 dp, converted to pixels
        // through the display density, split over seven columns.
        val cell = (label.width * 7 - 8 * activity.resources.displayMetrics.density) / 7
        // Taps half a row below the top of today's row, under the centre of its weekday label.
        compose.onRoot().performTouchInput { click(Offset(label.center.x, label.bottom + (row + 0.5f) * cell)) }
        // Read from the activity's view model store, which reflects the tap only if the screen
        // takes its view model from that same store.
        val picker = ViewModelProvider(activity)[PregnancyDatePickerViewModel::class.java]
        // The selection reaches the view model asynchronously, so the check waits until a start
        // date is set.
        awaitMain { picker.pregnancyStartDate != null }
        assertEquals(today, picker.pregnancyStartDate)

        compose.onNodeWithText("Continue").performClick()
        // Kept as a lambda so the database is read only when it is called, after the screen has
        // closed.
        val pregnancies = { runBlocking { koin.get<DbDataSource>().getPregnancies() } }
        awaitMain { closed } // the save step is done (user and sync too) when the screen closes
        // single() also fails if the save stored more than one pregnancy.
        assertEquals(today.atStartOfDay(), pregnancies().single().startedAt)
    }
}
