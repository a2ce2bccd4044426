/*
 * Renders SignUpScreenRoute over an OnboardingViewModel built from Koin with a SavedStateHandle
 * the test keeps, then presses three buttons in one pass. E-mail emits OpenSignIn(AuthMode.SignUp)
 * on the view model's events. A failed Apple sign-in shows the default error toast and leaves the
 * flow where it is. Skip moves current_screen to 1. Analytics are switched on first, so the step's
 * clicks can be read back through trackedEvents, in the order apple then skip.
 */
package onboarding

import appmodules.AppModulesTestBase
import analytics.AnalyticsManager
import android.app.Application
import tech.torravel.mia.trackedEvents
import android.os.Looper
import androidx.appcompat.app.AppCompatActivity
import androidx.activity.compose.setContent
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.lifecycle.SavedStateHandle
import app.signin.AuthMode
import cyvinia.menstruationtracker.fertilityapp.R
import java.time.Duration
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.async
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import onboarding2.OnboardingViewModel
import onboarding5.OpenSignIn
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.compose.KoinContext
import org.koin.core.parameter.parametersOf
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class) // App comes in with the start part
class SignUpScreenRouteTest : AppModulesTestBase() {
    @get:Rule
    val compose = createEmptyComposeRule()

    /**
     * Kept as a field so the test can read "current_screen", the key the view model writes the
     * screen index under.
     */
    private val saved = SavedStateHandle()
    private val viewModel = koin.get<OnboardingViewModel> { parametersOf(saved) }

    @Test
    fun eMailOpensTheSignUpARefusedSignInServiceShowsTheErrorAndSkipIsTrackedAndMovesTheFlowOn() {
        // Switched on before any tap, since the final assertion expects both the apple and the
        // skip clicks to be tracked.
        koin.get<AnalyticsManager>().apply { isEnabled = true; onLicenceAccepted() }
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).also {
            // The AppCompat theme is set before setup because AppCompatActivity refuses to start
            // without one.
            it.get().setTheme(androidx.appcompat.R.style.Theme_AppCompat)
        }.setup().get()
        activity.setContent { KoinContext(koin) { SignUpScreenRoute(viewModel) } }
        compose.waitForIdle()
        val opened = runBlocking {
            // CoroutineStart.UNDISPATCHED runs first() up to its subscription at once, so the
            // collector is listening before the click and cannot miss the event.
            val next = async(start = CoroutineStart.UNDISPATCHED) { viewModel.eventsFlow.first() }
            compose.onNodeWithText(activity.getString(R.string.ob_sign_up_email)).performClick()
            next.await()
        }
        assertEquals(OpenSignIn(AuthMode.SignUp), opened)
        // Apple's sign-in (the stand-in's dialog) answers no account: the error toast shows
        compose.onNodeWithText(activity.getString(R.string.ob_sign_up_apple)).performClick()
        // Polls at most 50 times, idling the main looper and sleeping 20 ms each time, so the
        // toast has about a second of wall time to appear.
        repeat(50) { if (ShadowToast.getLatestToast() == null) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(20) } }
        assertEquals(activity.getString(R.string.err_default), ShadowToast.getTextOfLatestToast())
        // A null index means the failed sign-in did not move the flow.
        assertNull(saved.get<Int>("current_screen"))

        compose.onNodeWithText(activity.getString(R.string.common_skip)).performClick()
        // 800 ms of looper time lets the step's delayed move forward run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(800))
        // The index goes from unset to 1 only through the skip.
        assertEquals(1, saved.get<Int>("current_screen"))
        // the skip is tracked as the step's click
        val clicks = { trackedEvents("ob_signup__any__click").map { it["action"] } }
        // Tracking lands asynchronously, so the test waits for the skip before comparing the whole
        // list.
        compose.waitUntil(60_000) { "skip" in clicks() }
        assertEquals(listOf("apple", "skip"), clicks())
    }
}
