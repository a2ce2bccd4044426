/*
 * Drives ReminderTextViewModel through its actions and reads the one-shot event that Done emits.
 * Typed text comes back with the reminder's key, while a blank field after clearing comes back as
 * no text.
 */
package notification.reminder

import android.app.Application
import androidx.compose.ui.text.TextRange
import androidx.compose.ui.text.input.TextFieldValue
import appmodules.UiModule
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.async
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.koin.core.parameter.parametersOf
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class) // App comes in with the start part
class ReminderTextViewModelTest {
    /**
     * The stored text is 7 characters long, which is why the cursor starts at offset 7.
     */
    private val args = ReminderTextScreenArgs(titleRes = 1, text = "Take it", defaultTextRes = 2, key = "pill")

    private fun ReminderTextViewModel.done() = runBlocking {
        // UNDISPATCHED starts collecting events before Done is handled, so an event emitted
        // without replay is not missed.
        val event = async(start = CoroutineStart.UNDISPATCHED) { events.first() }
        handleAction(ReminderActions.Done)
        event.await()
    }

    /**
     * Koin is global, so the context started in one test is stopped after each test, letting the
     * next one start it again.
     */
    @After
    fun stop() = stopKoin()

    @Test
    fun doneReturnsTheTypedText() {
        val viewModel = startKoin { modules(UiModule.module) }.koin.get<ReminderTextViewModel> { parametersOf(args) }
        assertEquals(TextRange(7), viewModel.inputState.value.selection)
        viewModel.handleAction(OnInputChange(TextFieldValue("Now")))
        assertEquals(QuitWithResult(ReminderTextScreenResult("Now", "pill")), viewModel.done())
    }

    @Test
    fun aClearedStoredTextHasNoDraftAndABlankFieldReturnsNoText() = runBlocking {
        // Built directly, without Koin.
        val viewModel = ReminderTextViewModel(args)
        assertTrue(viewModel.screenState.first().hasDraft)
        viewModel.handleAction(ReminderActions.Clear)
        assertFalse(viewModel.screenState.first().hasDraft)
        // Two spaces count as blank, so the result text is null rather than the spaces.
        viewModel.handleAction(OnInputChange(TextFieldValue("  ")))
        assertEquals(QuitWithResult(ReminderTextScreenResult(null, "pill")), viewModel.done())
    }
}
