package app.payment.ui

import android.app.Application
import android.os.Looper
import androidx.activity.compose.setContent
import androidx.appcompat.app.AppCompatActivity
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import app.config.PrefsDataSource
import app.onboarding7.ObFlow
import app.onboarding7.OnboardingScreen
import app.onboarding7.ScreenData
import appmodules.AppModulesTestBase
import com.ramcosta.composedestinations.navigation.EmptyDestinationsNavigator
import cyvinia.menstruationtracker.fertilityapp.R
import java.time.Duration
import kotlinx.coroutines.runBlocking
import onboarding.RootScreenRoute
import onboarding2.OnboardingViewModel
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.androidx.viewmodel.ext.android.getViewModel
import org.koin.compose.KoinContext
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowToast

/** The onboarding's payment steps: the illustrated paywall's offers and a purchase that the store leaves unpaid; the premium intro's pages. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class, qualifiers = "w411dp-h891dp")
class IllustratedPaymentScreenTest : AppModulesTestBase() {
    @get:Rule
    val compose = createEmptyComposeRule()

    private fun settleUntil(done: () -> Boolean) = compose.waitUntil(60_000) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(800))
        done()
    }

    private fun settleOn(text: String) = settleUntil { compose.onAllNodesWithText(text).fetchSemanticsNodes().isNotEmpty() }

    /** The onboarding with the cycle goal's flow holding [steps], walked up to the first of them. */
    private fun walkToTheStep(vararg steps: ScreenData): Pair<AppCompatActivity, OnboardingViewModel> {
        runBlocking { koin.get<PrefsDataSource>().saveTestGroup("track_cycle", ObFlow(steps.toList(), "flow_a", null)) }
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).also {
            it.get().setTheme(androidx.appcompat.R.style.Theme_AppCompat)
        }.setup().get()
        activity.setContent { KoinContext(koin) { RootScreenRoute(EmptyDestinationsNavigator, {}, {}, {}, {}) } }
        val viewModel = activity.getViewModel<OnboardingViewModel>()

        // The welcome screen's loading scrim (a clickable without text) lifts once no deep link came
        settleUntil { compose.onAllNodes(hasClickAction()).fetchSemanticsNodes()
            .none { it.config.getOrElseNullable(SemanticsProperties.Text) { null }.isNullOrEmpty() } }
        viewModel.retry()
        settleOn(activity.getString(R.string.gdpr_title))
        compose.onAllNodesWithText(activity.getString(R.string.ob_gaid_dialog_btn_forbid)).fetchSemanticsNodes().forEach { _ ->
            compose.onNodeWithText(activity.getString(R.string.ob_gaid_dialog_btn_forbid)).performClick()
        }
        viewModel.retry()
        settleOn(activity.getString(R.string.goal_track_cycle))
        compose.onNodeWithText(activity.getString(R.string.goal_track_cycle)).performClick()
        return activity to viewModel
    }

    @Test
    fun theIllustratedPaymentStepListsTheOffersAndAnUnpaidPurchaseShowsItsFailure() {
        val (activity, viewModel) = walkToTheStep(ScreenData(OnboardingScreen.PaymentWithIllustrationsTc, isPayment = true, products = setOf("sub_year", "sub_month")))

        // the store stand-in's offers under the illustrated header, the yearly one selected with its trial
        settleOn(activity.getString(R.string.illustrated_payment_title))
        settleOn(activity.getString(R.string.payment_period_trial, 7))
        settleOn(activity.getString(R.string.payment_period_monthly))
        assertEquals(OnboardingScreen.PaymentWithIllustrationsTc, viewModel.queue[viewModel.currentScreen])

        compose.onNodeWithText(activity.getString(R.string.common_continue)).performClick()
        // the store answers unpaid (cancelled): the page tells of the failed payment
        settleUntil { ShadowToast.getTextOfLatestToast() != null }
        assertEquals(activity.getString(R.string.payment_failed), ShadowToast.getTextOfLatestToast())
    }

    /** The premium intro's pager takes one continue each 600 ms, as a person taps. */
    private fun tap(text: String) {
        Thread.sleep(700)
        compose.onNodeWithText(text).performClick()
    }

    @Test
    fun thePremiumIntroShowsItsContentGraphicAndExpertsPagesAndItsLastContinueMovesTheFlowOn() {
        val (activity, _) = walkToTheStep(ScreenData(OnboardingScreen.PremiumIntroTC), ScreenData(OnboardingScreen.BirthYear))

        // the content page (the cycle goal's title, daily advices and articles), the graphic's legend, the experts
        settleOn(activity.getString(R.string.pi_1_tc_subtitle))
        tap(activity.getString(R.string.common_continue))
        settleOn(activity.getString(R.string.pi_2_gp_chart_period))
        tap(activity.getString(R.string.common_continue))
        settleOn(activity.getString(R.string.pi_3_tc_subtitle))
        settleOn(activity.getString(R.string.pi_3_expert_1_name))
        tap(activity.getString(R.string.payment_intro_btn_finish))
        // the flow moves on to its next step
        settleOn(activity.getString(R.string.ob_birth_year_title))
    }
}
