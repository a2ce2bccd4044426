/*
 * Runs NotificationSettingsViewModel over the real core, data, domain and UI Koin modules.
 * NotificationTextSaveAction with index 1 saves the field's text and emits a close event, and a
 * new view model then reads the stored text back. Index 0 empties the field and removes the stored
 * text.
 */
package notification.settings

import android.app.Application
import android.os.Looper
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.text.input.TextFieldValue
import androidx.test.core.app.ApplicationProvider
import app.cycle4.ReminderRepository
import app.notify.NotificationType2
import app.user.ObserveNotificationTypeUseCase
import appmodules.DataModule
import appmodules.DomainModule
import appmodules.UiModule
import coremodules.CoreModules
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.android.ext.koin.androidContext
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.koin.core.parameter.parametersOf
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class) // App comes in with the start part
class NotificationSettingsViewModelTest {
    @After
    fun stop() = stopKoin()

    /**
     * Polls read every 10 ms, idling the main looper first so posted work runs, and returns the
     * first non-null value; after 60 s it throws.
     */
    private fun <T : Any> await(read: () -> T?): T {
        val deadline = System.currentTimeMillis() + 60_000
        while (System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            read()?.let { return it }
            Thread.sleep(10)
        }
        error("no value within 5 s")
    }

    @Test
    fun aSavedTextIsReadBackAndClearingItStoresNone() {
        val koin = startKoin {
            androidContext(ApplicationProvider.getApplicationContext())
            modules(CoreModules.module, DataModule.module, DomainModule.module, UiModule.module)
        }.koin
        val repository = koin.get<ReminderRepository>()
        val getText = ObserveNotificationTypeUseCase(repository)
        // Each call gets a new view model from Koin, with DailyLog as its parameter.
        fun viewModel() = koin.get<NotificationSettingsViewModel> { parametersOf(NotificationType2.DailyLog) }

        // Done saves the typed text and closes the screen.
        val editing = viewModel()
        var closed = false
        // Unconfined runs the collector at once on this thread, so it is subscribed before the
        // save action emits.
        val closing = CoroutineScope(Dispatchers.Unconfined).launch { editing.events.collect { closed = true } }
        NotificationTextSaveAction(editing, mutableStateOf(TextFieldValue("Log your day")), 1).invoke()
        // takeIf turns false into null, so await keeps polling until the close event arrives.
        await { closed.takeIf { it } }
        closing.cancel()

        // A screen opened later shows the stored text.
        val reopened = viewModel()
        // await polls until the reopened screen's notificationText is not null.
        assertEquals("Log your day", await { reopened.notificationText.value })

        // Clear empties the field and stores no text.
        val field = mutableStateOf(TextFieldValue("Log your day"))
        NotificationTextSaveAction(editing, field, 0).invoke()
        assertEquals("", field.value.text)
        // Unit marks the wait as done: it ends once the stored text for DailyLog reads as null.
        await { Unit.takeIf { runBlocking { getText(NotificationType2.DailyLog) } == null } }
        assertNull(runBlocking { getText(NotificationType2.DailyLog) })
    }
}
