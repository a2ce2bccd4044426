/*
 * Signs up anonymously, gets an ExpertProfileViewModel for an expert id, and polls uiStateFlow
 * until it leaves Loading. A known expert must then yield Data with the expected name and degree,
 * and an unknown id must yield Error.
 */
package app.expert.ui

import appmodules.BackendModulesTest
import android.app.Application
import android.os.Looper
import app.cycles.CycleItem
import app.cycles.CycleUiState
import app.cycles.Data
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.parameter.parametersOf
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class) // App comes in with the start part
class ExpertProfileViewModelTest : BackendModulesTest() {
    private fun open(expertId: String): ExpertProfileViewModel {
        signUpAnonymously()
        // The type argument of get is inferred from the function's return type.
        return koin.get { parametersOf(MedicalExpertScreenArgs(expertId, "article", null)) }
    }

    private fun awaitLoaded(viewModel: ExpertProfileViewModel): CycleItem {
        val deadline = System.currentTimeMillis() + 60_000
        // Each turn idles the main looper so posted work runs, returns the first state that is not
        // Loading, and sleeps 10 ms so background work can advance.
        while (System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            viewModel.uiStateFlow.value.takeIf { it != CycleUiState.Loading }?.let { return it }
            Thread.sleep(10)
        }
        error("still loading after 60 s")
    }

    @Test
    fun theExpertProfileLoadsFromTheBackend() {
        // The cast throws ClassCastException if loading ended in any state other than Data.
        val state = awaitLoaded(open("expert-1")) as Data
        assertEquals("Dr. Ada Example", state.data!!.name)
        assertEquals("MD", state.data!!.degree)
    }

    // An expert that the server does not know ends in the error state (the screen offers a retry).
    @Test
    fun anUnknownExpertEndsInTheErrorState() {
        assertEquals(CycleUiState.Error, awaitLoaded(open("no-such-expert")))
    }
}
