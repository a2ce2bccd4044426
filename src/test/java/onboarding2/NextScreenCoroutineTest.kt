/*
 * Contains two tests of how OnboardingViewModel picks the next screen. The first stores a flow of
 * a been-pregnant question and a payment screen under "track_cycle" and composes the whole
 * RootScreenRoute. It walks past the welcome, ad-ID popup, consent and goal, answers No, and
 * expects the payment screen with the yearly product's trial text to be current. The second starts
 * a view model from a saved queue positioned on the pill-type screen and emits a PillType.P91
 * choice through PillSelectionCollector. It expects exactly one NavigateTo, to the pills-pack
 * route.
 */
package onboarding2

import android.app.Application
import android.os.Looper
import androidx.activity.compose.setContent
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.test.hasClickAction
import androidx.appcompat.app.AppCompatActivity
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.lifecycle.SavedStateHandle
import app.config.PrefsDataSource
import app.navigation3.ObDradarioPillsPackScreen
import app.onboarding7.ObDradarioData
import app.onboarding7.ObFlow
import app.onboarding7.OnboardingScreen
import app.onboarding7.ScreenData
import app.pills.PillType
import appmodules.AppModulesTestBase
import com.ramcosta.composedestinations.navigation.EmptyDestinationsNavigator
import cyvinia.menstruationtracker.fertilityapp.R
import java.time.DayOfWeek
import java.time.Duration
import java.time.LocalTime
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import onboarding.RootScreenRoute
import onboarding4.PillSelectionCollector
import onboarding5.NavigateTo
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.androidx.viewmodel.ext.android.getViewModel
import org.koin.compose.KoinContext
import org.koin.core.parameter.parametersOf
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class) // App comes in with the start part
class NextScreenCoroutineTest : AppModulesTestBase() {
    @get:Rule
    val compose = createEmptyComposeRule()

    /**
     * Returns as soon as the text exists. Otherwise it runs up to 100 rounds of 800 ms looper
     * time, waitForIdle and a 20 ms sleep, and it never fails by itself: the click or assertion
     * that follows does.
     */
    private fun settleOn(text: String) {
        // The flow's continue is let through 700 ms after the last tap; the goal's flow is read from storage.
        repeat(100) {
            if (compose.onAllNodesWithText(text).fetchSemanticsNodes().isNotEmpty()) return
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(800))
            compose.waitForIdle()
            Thread.sleep(20)
        }
    }

    @Test
    fun fromTheFirstScreenEachAnswerOpensTheNextScreenOfTheStoredFlowUpToThePayment() {
        val payment = ScreenData(OnboardingScreen.PaymentWithReviews, isPayment = true, products = setOf("sub_year"))
        val flow = ObFlow(listOf(ScreenData(OnboardingScreen.BeenPregnant), payment), "flow_a", null)
        // Saved before composing and under the key of the goal tapped later, so that the goal's
        // answer finds this flow.
        runBlocking { koin.get<PrefsDataSource>().saveTestGroup("track_cycle", flow) }
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).also {
            it.get().setTheme(androidx.appcompat.R.style.Theme_AppCompat)
        }.setup().get()
        activity.setContent { KoinContext(koin) { RootScreenRoute(EmptyDestinationsNavigator, {}, {}, {}, {}) } }
        compose.waitForIdle()
        // Taken from the activity so that retry, queue and currentScreen act on the instance the
        // composed root shows.
        val viewModel = activity.getViewModel<OnboardingViewModel>() // the root's own

        // The welcome screen's loading scrim (a clickable without text) lifts once no deep link came
        var tries = 0
        // Loops at most 100 times while any clickable node has no text, which is the scrim.
        while (tries++ < 100 && compose.onAllNodes(hasClickAction()).fetchSemanticsNodes()
                .any { it.config.getOrElseNullable(SemanticsProperties.Text) { null }.isNullOrEmpty() }) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(800))
            compose.waitForIdle()
        }
        // The welcome's continue (its click is OnboardingWalkTest's)
        viewModel.retry()
        settleOn(activity.getString(R.string.gdpr_title))
        // The ad-ID question that shows over the first screens is answered
        compose.onAllNodesWithText(activity.getString(R.string.ob_gaid_dialog_btn_forbid)).fetchSemanticsNodes().forEach { _ ->
            compose.onNodeWithText(activity.getString(R.string.ob_gaid_dialog_btn_forbid)).performClick()
            // The forEach runs once per allow/forbid popup found, usually zero or one, so no popup
            // is no error.
            compose.waitForIdle()
        }
        // The consent's go-ahead (its backend part is GdprViewModelTest's)
        viewModel.retry()
        settleOn(activity.getString(R.string.goal_track_cycle))
        // The tapped goal must match the "track_cycle" key the flow was saved under for that flow
        // to be used.
        compose.onNodeWithText(activity.getString(R.string.goal_track_cycle)).performClick()
        settleOn(activity.getString(R.string.ob_been_pregnant_title))
        // No answers the been-pregnant question, whose next stored screen is the payment.
        compose.onNodeWithText(activity.getString(R.string.common_no)).performClick()
        // the payment screen lists the stored flow's product: the yearly offer with its trial
        val yearly = activity.getString(R.string.payment_period_trial, 7)
        settleOn(yearly)

        compose.onNodeWithText(yearly).assertExists()
        // Besides the text, the view model's own position must point at the payment screen in its
        // queue.
        assertEquals(OnboardingScreen.PaymentWithReviews, viewModel.queue[viewModel.currentScreen])
    }

    @Test
    fun theNinetyOnePillTypeLeadsToThePackOfTheNinetyOne() {
        // The saved queue puts the view model on index 1, the pill-type screen, with
        // DradarioIntakeStartDay queued after it.
        val saved = SavedStateHandle(mapOf(
            "ob_queue" to listOf(OnboardingScreen.Welcome, OnboardingScreen.DradarioPillType, OnboardingScreen.DradarioIntakeStartDay),
            "current_screen" to 1,
            "ob_dradario_data" to ObDradarioData(null, LocalTime.of(20, 0), 3, null, null, DayOfWeek.MONDAY, null),
        ))
        val viewModel = koin.get<OnboardingViewModel> { parametersOf(saved) }
        val routes = mutableListOf<String>()
        // Dispatchers.Unconfined runs the collector immediately on the calling thread, so it is
        // subscribed before the emit below.
        GlobalScope.launch(Dispatchers.Unconfined) { viewModel.eventsFlow.collect { if (it is NavigateTo) routes += it.direction.route } }

        // Emitting through a PillSelectionCollector that holds PillType.P91 is what should send
        // the navigation.
        runBlocking { PillSelectionCollector(mutableStateOf(PillType.P91), viewModel, 1).emit(Unit) }
        // 800 ms of looper time lets the delayed move forward run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(800))

        // Exactly one route, the pack screen, and not the DradarioIntakeStartDay screen that
        // follows in the queue.
        assertEquals(listOf(ObDradarioPillsPackScreen.route), routes)
    }
}
