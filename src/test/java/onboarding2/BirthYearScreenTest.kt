/*
 * Shows BirthYearScreen over an OnboardingViewModel from Koin and checks the year list and the
 * answer. The list holds the current year and reaches back exactly ninety years. A year that is
 * picked and then confirmed through the birth_next tag becomes the view model's yearOfBirth.
 */
package onboarding2

import android.app.Application
import android.os.Looper
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithTag
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollToNode
import androidx.compose.ui.test.hasScrollAction
import androidx.lifecycle.SavedStateHandle
import appmodules.AppModulesTestBase
import java.time.Duration
import java.time.LocalDate
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.compose.KoinContext
import org.koin.core.parameter.parametersOf
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class) // App comes in with the start part
class BirthYearScreenTest : AppModulesTestBase() {
    @get:Rule
    val compose = createEmptyComposeRule()

    @Test
    fun theYearPickedOfTheLastNinetyIsTheAnswerOnNext() {
        val viewModel = koin.get<OnboardingViewModel> { parametersOf(SavedStateHandle()) }
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        activity.setContent { KoinContext(koin) { BirthYearScreen(viewModel) } }
        compose.waitForIdle()
        // The years are computed from the clock, so the test holds in any year.
        val thisYear = LocalDate.now().year

        compose.onNodeWithText("$thisYear").assertExists()
        compose.onNode(hasScrollAction()).performScrollToNode(hasText("${thisYear - 90}"))
        // Scrolling reached thisYear−90 while thisYear−91 has no node, so the list spans 91
        // entries, thisYear down to thisYear−90.
        assertEquals(0, compose.onAllNodesWithText("${thisYear - 91}").fetchSemanticsNodes().size)
        compose.onNode(hasScrollAction()).performScrollToNode(hasText("${thisYear - 30}"))
        // A year is picked mid-list, so the stored answer cannot be a default at either end of the
        // list.
        compose.onNodeWithText("${thisYear - 30}").performClick()
        compose.onNodeWithTag("birth_next").performClick()
        // The next button's effect is delayed on the main looper; 800 ms of idling lets it
        // through.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(800))

        assertEquals(thisYear - 30, viewModel.userData.yearOfBirth)
    }
}
