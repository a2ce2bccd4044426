package app.gdpr.ui

import android.app.Application
import android.os.Looper
import androidx.lifecycle.SavedStateHandle
import app.auth.UnauthorizedTracker
import appmodules.BackendModulesTest
import java.time.Duration
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.parameter.parametersOf
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class) // App comes in with the start part
class GdprViewModelTest : BackendModulesTest() {
    @Test
    fun acceptingAllAgreementsSavesTheConsentAndLetsTheFlowGoOn() {
        // A new user: the consent step comes before the sign-up, so no account exists yet.
        val viewModel = koin.get<GdprViewModel> { parametersOf(SavedStateHandle(), "onboarding") }
        val next = mutableListOf<Boolean>()
        GlobalScope.launch(Dispatchers.Unconfined) { viewModel.navigateNextEvents.collect { next += it } }

        viewModel.actions.tryEmit(GdprAction.ACCEPT_ALL)
        shadowOf(Looper.getMainLooper()).idle()
        // Actions are let through one per 300 ms.
        Thread.sleep(400)
        viewModel.actions.tryEmit(GdprAction.ACCEPT)
        repeat(100) { if (next.isEmpty()) { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100)); Thread.sleep(20) } }

        // The go-ahead carries the app improvement consent, which accept all ticked.
        assertEquals(listOf(true), next)
        assertFalse(koin.get<UnauthorizedTracker>().unauthorized.value)
    }
}
