package app.gdpr.ui

import android.app.Application
import android.os.Looper
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.lifecycle.SavedStateHandle
import app.auth.UnauthorizedTracker
import appmodules.BackendModulesTest
import cyvinia.menstruationtracker.fertilityapp.R
import java.time.Duration
import onboarding2.OnboardingViewModel
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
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
class SignupScreenTest : BackendModulesTest() {
    @get:Rule
    val compose = createEmptyComposeRule()

    private fun idle() {
        // Actions are let through one per 300 ms.
        shadowOf(Looper.getMainLooper()).idle()
        compose.waitForIdle()
        Thread.sleep(400)
    }

    @Test
    fun continueAsksForTheConsentThenAcceptAllSavesItAndTheFlowGoesOn() {
        // A new user: the consent step comes before the sign-up, so no account exists yet.
        val root = koin.get<OnboardingViewModel> { parametersOf(SavedStateHandle()) }
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        activity.setContent { KoinContext(koin) { SignupRoute(root) {} } }
        compose.waitForIdle()
        val viewModel = activity.getViewModel<GdprViewModel>()

        // Without the two required agreements, continue only highlights them.
        compose.onNodeWithText(activity.getString(R.string.common_continue)).performClick()
        idle()
        assertTrue(viewModel.gdprState.value.highlightNotSelectedAgreements)
        assertEquals(false, root.isAcceptAllClicked)

        compose.onNodeWithText(activity.getString(R.string.gdpr_accept_all)).performClick()
        idle()
        compose.onNodeWithText(activity.getString(R.string.common_continue)).performClick()
        repeat(100) { if (root.flow == null) { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100)); Thread.sleep(20) } }

        // The go-ahead carries the app improvement consent, which accept all ticked, and loads the cycle flow: the one
        // that the backend serves, fetched on the consent.
        assertTrue(root.isAcceptAllClicked)
        assertTrue(root.userData.appImprovementConsentAgreed)
        assertEquals("default", root.flow?.flowName)
        assertFalse(koin.get<UnauthorizedTracker>().unauthorized.value)
    }
}
