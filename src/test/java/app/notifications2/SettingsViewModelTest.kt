/*
 * Checks, under Robolectric with the full set of Koin modules, how the settings view model's
 * notification switch works for the period reminders. Each test instance installs a WorkManager
 * delegate, then starts Koin, then builds the view model, in the order the initializers are
 * declared. The stop method ends Koin after the test. Tests invoke NotificationSwitchClicker and
 * read the outcome from the reminder repository, the notifications use case or the view model's
 * disabledAlertTag.
 */
package app.notifications2

import android.app.Application
import android.app.NotificationManager
import android.content.Context
import androidx.lifecycle.SavedStateHandle
import androidx.test.core.app.ApplicationProvider
import androidx.work.Configuration
import androidx.work.WorkManager
import androidx.work.impl.WorkManagerImpl
import app.cycle4.ReminderRepository
import app.notify.NotificationType2
import app.settings.state.SettingsItem
import app.user.ObserveNotificationsUseCase
import appmodules.DataModule
import appmodules.DomainModule
import appmodules.UiModule
import coremodules.CoreModules
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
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
class SettingsViewModelTest {
    private val context = ApplicationProvider.getApplicationContext<Application>()

    /**
     * This block is declared above koin, and initializers run in declaration order, so the
     * delegate is in place before Koin starts. The executor given to WorkManager drops every task
     * it receives.
     */
    init {
        // the user and notification use cases hand work to WorkManager; nothing is run here
        // WorkManager is static across the tests of one JVM: each test hands its own to it
        WorkManagerImpl.setDelegate(WorkManagerImpl(context, Configuration.Builder().setExecutor { }.build()))
    }

    /**
     * startKoin registers one global container, and a second start while one is running fails. For
     * that reason the stop method must end it after every test.
     */
    private val koin = startKoin {
        androidContext(context)
        modules(CoreModules.module, DataModule.module, DomainModule.module, UiModule.module)
    }.koin

    @After
    fun stop() = stopKoin()

    /**
     * The view model receives its SavedStateHandle and starting settings item as Koin parameters,
     * once per test instance.
     */
    private val viewModel = koin.get<SettingsViewModel> { parametersOf(SavedStateHandle(), SettingsItem.PeriodStart) }

    /**
     * Blocks until the repository's first emission for the period-start type, which the tests read
     * as on or off.
     */
    private fun periodStartReminderIsOn() = runBlocking {
        koin.get<ReminderRepository>().observeReminders(NotificationType2.PeriodStart).first()
    }

    @Test
    fun theNotificationSwitchTurnsTheReminderOffAndOnAgain() = runBlocking {
        // In a fresh container the period-start reminder starts out on. Two clicks turn it off and
        // on again, and with notifications allowed no alert tag is set.
        assertTrue(periodStartReminderIsOn())

        NotificationSwitchClicker(viewModel, NotificationType2.PeriodStart)()
        assertFalse(periodStartReminderIsOn())

        NotificationSwitchClicker(viewModel, NotificationType2.PeriodStart)()
        assertTrue(periodStartReminderIsOn())
        assertNull(viewModel.disabledAlertTag.value)
    }

    @Test
    fun aReminderShownOffTurnsOnWithOneTap() = runBlocking {
        // Reads isEnabled from the use case's first emission for period end. It is a lambda so
        // that it is read again after the click.
        val shown = { runBlocking { koin.get<ObserveNotificationsUseCase>()(NotificationType2.PeriodEnd).first().isEnabled } }
        assertFalse(shown())

        NotificationSwitchClicker(viewModel, NotificationType2.PeriodEnd)()

        assertTrue(shown())
    }

    @Test
    fun withNotificationsBlockedTheSwitchOnlyShowsTheAlert() = runBlocking {
        val manager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        // The Robolectric shadow reports the app's notifications as blocked. The click should then
        // set the tag to "settings" and leave the reminder on.
        shadowOf(manager).setNotificationsEnabled(false)

        NotificationSwitchClicker(viewModel, NotificationType2.PeriodStart)()

        assertEquals("settings", viewModel.disabledAlertTag.value)
        assertTrue(periodStartReminderIsOn())
        // Dismissing the alert, here with "later", clears the tag.
        viewModel.dismissNotificationsAlert("later")
        assertNull(viewModel.disabledAlertTag.value)
    }
}
