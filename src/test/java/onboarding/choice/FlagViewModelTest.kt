/*
 * Starts Koin with only UiModule.module and checks FlagViewModel built with the parameters "pill"
 * and true. Its state starts at "pill". onItemClick("ring") both sets the state to "ring" and
 * emits "ring" exactly once on selections, which a MainScope collects. Koin is stopped after each
 * test so the next startKoin does not find one already running.
 */
package onboarding.choice

import android.app.Application
import android.os.Looper
import appmodules.UiModule
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancel
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.koin.core.parameter.parametersOf
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class) // App comes in with the start part
class FlagViewModelTest {
    @After
    fun stop() = stopKoin()

    @Test
    fun theClickedItemIsShownSelectedAndHandedToTheCaller() {
        val viewModel = startKoin { modules(UiModule.module) }.koin.get<FlagViewModel> { parametersOf("pill", true) }
        val handedOn = mutableListOf<String>()
        val caller = MainScope()
        viewModel.selections.onEach { handedOn += it }.launchIn(caller)
        // MainScope runs on the main looper under Robolectric, so the collector starts only once
        // the looper is idled, before the click is made.
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("pill", viewModel.state.value)

        viewModel.onItemClick("ring")
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals("ring", viewModel.state.value)
        assertEquals(listOf("ring"), handedOn)
        caller.cancel()
    }
}
