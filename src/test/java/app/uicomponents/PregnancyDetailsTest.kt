/*
 * Opens the pregnancy details screen on week 12 for a signed-up user whose active pregnancy began
 * ten weeks ago. It waits for that week's cards, then steps forward to week 13. The screen is
 * composed inside this test's Koin context.
 */
package app.uicomponents

import android.app.Application
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import app.compose.util.PregnancyDetailsRoute
import app.coroutine2.AppLocalDataSource
import appmodules.BackendModulesTest
import com.ramcosta.composedestinations.navigation.EmptyDestinationsNavigator
import java.time.LocalDate
import kotlinx.coroutines.runBlocking
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.compose.KoinContext
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import pregnancy2.Category
import pregnancy2.OvulationRecord

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class) // App comes in with the start part
class PregnancyDetailsTest : BackendModulesTest() {
    @get:Rule
    val compose = createEmptyComposeRule()

    @Test
    fun theSelectedWeekShowsItsCardsAndTheStepperTurnsToTheNext() {
        signUpAnonymously()
        runBlocking { koin.get<AppLocalDataSource>().addPregnancies(listOf(OvulationRecord(startedAt = LocalDate.now().minusWeeks(10).atStartOfDay(), pregnancyStatus = Category.ACTIVE))) }
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        // Week 12 is opened although the pregnancy is in its tenth week, so the week shown comes
        // from this argument.
        activity.setContent { KoinContext(koin) { PregnancyDetailsRoute(12, EmptyDestinationsNavigator, currentComposer, 0) } }
        awaitText("Week 12 fruit")
        awaitText("How your baby grows in week 12")

        // The ">" stepper turns to the following week, here from 12 to 13.
        compose.onNodeWithText(">").performClick()
        awaitText("Week 13 fruit")
    }

    /**
     * Fails after 60 s without a matching node; fetchSemanticsNodes returns an empty list, rather
     * than throwing, while the text is absent.
     */
    private fun awaitText(text: String) = compose.waitUntil(60_000) {
        compose.onAllNodesWithText(text).fetchSemanticsNodes().isNotEmpty()
    }
}
