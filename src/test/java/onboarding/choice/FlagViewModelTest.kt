package onboarding.choice

import android.app.Application
import android.os.Looper
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancel
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class) // App comes in with the start part
class FlagViewModelTest {
    @Test
    fun theClickedItemIsShownSelectedAndHandedToTheCaller() {
        val viewModel = FlagViewModel(preselectedKey = "pill", enableButton = true)
        val handedOn = mutableListOf<String>()
        val caller = MainScope()
        viewModel.selections.onEach { handedOn += it }.launchIn(caller)
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("pill", viewModel.state.value)

        viewModel.onItemClick("ring")
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals("ring", viewModel.state.value)
        assertEquals(listOf("ring"), handedOn)
        caller.cancel()
    }
}
