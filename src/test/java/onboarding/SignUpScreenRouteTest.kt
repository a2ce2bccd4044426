package onboarding

import appmodules.AppModulesTestBase
import android.app.Application
import android.os.Looper
import androidx.appcompat.app.AppCompatActivity
import androidx.activity.compose.setContent
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.lifecycle.SavedStateHandle
import app.ui.signup.SignUpViewModel
import cyvinia.menstruationtracker.fertilityapp.R
import java.time.Duration
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.async
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import onboarding2.OnboardingViewModel
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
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
class SignUpScreenRouteTest : AppModulesTestBase() {
    @get:Rule
    val compose = createEmptyComposeRule()

    private val saved = SavedStateHandle()
    private val viewModel = koin.get<OnboardingViewModel> { parametersOf(saved) }

    @Test
    fun aRefusedSignInServiceIsReportedAndSkipMovesTheFlowOn() {
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).also {
            it.get().setTheme(androidx.appcompat.R.style.Theme_AppCompat)
        }.setup().get()
        activity.setContent { KoinContext(koin) { SignUpScreenRoute(viewModel) } }
        compose.waitForIdle()
        val signUp = activity.getViewModel<SignUpViewModel>()
        val reported = runBlocking {
            val next = async(start = CoroutineStart.UNDISPATCHED) { signUp.events.first() }
            // Apple's sign-in (the stand-in's dialog) answers no account
            compose.onNodeWithText(activity.getString(R.string.ob_sign_up_apple)).performClick()
            shadowOf(Looper.getMainLooper()).idle()
            next.await()
        }
        assertEquals("Sign in with Apple is not available", reported.message)
        assertNull(saved.get<Int>("current_screen"))

        compose.onNodeWithText(activity.getString(R.string.common_skip)).performClick()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(800))
        assertEquals(1, saved.get<Int>("current_screen"))
    }
}
