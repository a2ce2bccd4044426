/*
 * Starts Koin with only UiModule and gets a PillTypeViewModel seeded with P21_7. A different type
 * is selected through PillActionHandler, and the test checks both the immediate content and the
 * result that follows after a delay. Because Koin is started inside the test, it is stopped after
 * each one so the next start does not meet a running context.
 */
package app.taltato

import android.app.Application
import android.os.Looper
import app.pills.PillType
import appmodules.UiModule
import java.time.Duration
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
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
class PillTypeViewModelTest {
    @After
    fun stop() = stopKoin()

    @Test
    fun aChosenTypeIsShownAsChangedAndReturnedAsTheResult() {
        val viewModel = startKoin { modules(UiModule.module) }.koin.get<PillTypeViewModel> { parametersOf(PillType.P21_7) }
        val events = mutableListOf<DateField>()
        val collecting = CoroutineScope(Dispatchers.Unconfined).launch { viewModel.debouncedActions.collect { events += it } }
        // Taking the first entry other than the initial one makes the choice a real change, so
        // hasChanges is expected to be true.
        val chosen = PillType.entries.first { it != PillType.P21_7 }

        PillActionHandler(viewModel).invoke(SelectPillType(chosen))

        assertEquals(Content(chosen, hasChanges = true), runBlocking { viewModel.pillTypeFlow.first() })
        // The result goes out 300 ms after the choice.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(299))
        assertEquals(emptyList<DateField>(), events)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1))
        // The Unconfined collector has already appended the result synchronously, so cancelling
        // before the assertion loses nothing.
        collecting.cancel()
        assertEquals(listOf<DateField>(QuitWithResult(chosen)), events)
    }
}
