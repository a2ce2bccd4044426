/*
 * Shows FirstLogScreen over an OnboardingViewModel whose saved answers hold a period length of 4.
 * It taps the day ten days back and checks two things: the four days starting there become
 * selected, and after Continue they are the view model's periodDays. The tap is handled by a
 * FirstLogViewModel that the screen creates in the activity's view-model store. The test takes
 * that view model from the store to wait until its daysInput flow has a subscriber before tapping.
 */
package onboarding2

import android.app.Application
import android.os.Looper
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.ui.test.hasScrollAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.isOn
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollToNode
import androidx.lifecycle.SavedStateHandle
import app.calendar.ui.FirstLogViewModel
import app.model3.ObUserData
import appmodules.AppModulesTestBase
import java.time.LocalDate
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
class FirstLogScreenTest : AppModulesTestBase() {
    @get:Rule
    val compose = createEmptyComposeRule()

    @Test
    fun aTappedDayStartsAPeriodOfTheAnsweredLengthAndContinueHandsItOnAsThePeriodDays() {
        // The view model reads its starting answers from "ob_user_data", so seeding it there sets
        // the period length without a previous screen.
        val saved = SavedStateHandle(mapOf("ob_user_data" to ObUserData.EMPTY.copy(defaultPeriodLength = 4)))
        val viewModel = koin.get<OnboardingViewModel> { parametersOf(saved) }
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        activity.setContent { KoinContext(koin) { FirstLogScreen(viewModel) } }
        val start = LocalDate.now().minusDays(10)
        // 0L..3L gives four days, start to start+3, matching the length 4; period.last() is
        // start+3.
        val period = (0L..3L).map { start.plusDays(it) }

        // the tap goes through FirstLogViewModel's period editor, which marks the answered length from that day,
        // once the editor listens to the taps
        compose.onNode(hasScrollAction()).performScrollToNode(hasText("$start"))
        // firstNotNullOf throws NoSuchElementException if the store holds no FirstLogViewModel, so
        // a missing editor fails here.
        val firstLog = activity.viewModelStore.keys().firstNotNullOf { activity.viewModelStore[it] as? FirstLogViewModel }
        compose.waitUntil(60_000) { shadowOf(Looper.getMainLooper()).idle(); firstLog.daysInput.subscriptionCount.value > 0 }
        compose.onNodeWithText("$start").performClick()
        compose.waitUntil(60_000) {
            shadowOf(Looper.getMainLooper()).idle()
            // The last day showing as on means the whole length was marked, not just the tapped
            // day.
            compose.onAllNodes(hasText("${period.last()}") and isOn()).fetchSemanticsNodes().isNotEmpty()
        }
        compose.onNodeWithText("Continue").performClick()
        compose.waitUntil(60_000) {
            shadowOf(Looper.getMainLooper()).idle()
            // Set comparison ignores order. A null periodDays never equals the set, so the wait
            // goes on until the answer arrives.
            viewModel.userData.periodDays?.toSet() == period.toSet()
        }
    }
}
