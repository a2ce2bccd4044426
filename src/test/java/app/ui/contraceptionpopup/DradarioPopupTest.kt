/*
 * Shows DradarioPopupSheet directly with a visible dialog state and checks that tapping the
 * missed-pill option reports Missed to the pick callback. No Koin modules or backend are involved.
 */
package app.ui.contraceptionpopup

import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import app.model3.DialogViewState
import cyvinia.menstruationtracker.fertilityapp.R
import java.time.LocalDate
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class DradarioPopupTest {
    @get:Rule
    val compose = createEmptyComposeRule()

    @Test
    fun theShownSheetListsThePillOptionsAndReportsTheTappedOne() {
        val picked = mutableListOf<DradarioPopupOption>()
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        activity.setContent {
            // The pick callback records each option. The trailing lambda is left empty, so only
            // the picks are observed.
            DradarioPopupSheet(DialogViewState(DradarioPopupViewState(28, LocalDate.now()), true), { picked += it }) {}
        }
        compose.waitForIdle()
        compose.onNodeWithText(activity.getString(R.string.dradario_popup_pill_missed)).performClick()
        // Comparing with a one-element list also checks that the single tap was reported exactly
        // once.
        assertEquals(listOf(DradarioPopupOption.Missed), picked)
    }
}
