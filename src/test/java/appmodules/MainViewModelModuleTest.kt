/*
 * Builds MainViewModel from the app's Koin modules and checks how it starts and where it routes.
 * Each test calls startModules, which first gives WorkManager a delegate whose executor drops its
 * tasks and then starts Koin. stopKoin after each test lets the next test start Koin again. The
 * tests cover a view model made without a notification payload, a calendar notification that is
 * emitted only once tokens are stored, and a launch from a notification with no user.
 */
package appmodules

import android.app.Application
import androidx.test.core.app.ApplicationProvider
import androidx.work.Configuration
import androidx.work.impl.WorkManagerImpl
import app.config.PrefsDataSource
import app.navigation.InitialRouteConfig
import app.navigation.MainViewModel
import app.navigation.NotificationData
import app.navigation.OpenCalendar
import app.navigation.loadNavigationState
import app.navigation.openCalendarIfEnabled
import app.navigation3.RootScreen
import app.notify.NotificationType2
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.async
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import kotlinx.coroutines.yield
import coremodules.CoreModules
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
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class MainViewModelModuleTest {
    @After
    fun stop() = stopKoin()

    private fun startModules() = ApplicationProvider.getApplicationContext<Application>().let { context ->
        WorkManagerImpl.setDelegate(WorkManagerImpl(context, Configuration.Builder().setExecutor { }.build()))
        startKoin {
            androidContext(context)
            modules(CoreModules.module)
            modules(DataModule.module, DomainModule.module, UiModule.module)
        }.koin
    }

    @Test
    fun uiModuleBuildsTheMainViewModelWithoutANotificationPayload() {
        val koin = startModules()
        val viewModel = koin.get<MainViewModel>()
        assertNull(viewModel.appContext)
        assertFalse(viewModel.hasStarted)
    }

    @Test
    fun aCalendarNotificationOpensTheCalendarOnlyOnceAUserExists() = runBlocking {
        val koin = startModules()
        val viewModel = koin.get<MainViewModel>()
        // Started UNDISPATCHED, so the collector is already waiting on notifications before
        // openCalendarIfEnabled runs.
        val opened = async(start = CoroutineStart.UNDISPATCHED) { viewModel.notifications.first() }

        viewModel.openCalendarIfEnabled()
        // yield gives the collector a turn, and its still being incomplete shows that nothing was
        // emitted while no tokens were stored.
        yield()
        assertFalse(opened.isCompleted)

        koin.get<PrefsDataSource>().putString("access", "refresh")
        viewModel.openCalendarIfEnabled()
        // With tokens stored, the same call now emits, and the first notification is OpenCalendar.
        assertTrue(withTimeout(60_000) { opened.await() } is OpenCalendar)
    }

    @Test
    fun aNotificationThatLaunchesTheAppWithoutAUserOpensTheOnboardingRootAlone() = runBlocking {
        val koin = startModules()
        val viewModel = koin.get<MainViewModel> { parametersOf(NotificationData(null, NotificationType2.PeriodStart, null, null)) }

        viewModel.loadNavigationState()
        // The expected config pairs RootScreen with null, so the notification's type adds no
        // destination beside the root.
        assertEquals(InitialRouteConfig(RootScreen, null), viewModel.initialRouteConfig.value)
    }
}
