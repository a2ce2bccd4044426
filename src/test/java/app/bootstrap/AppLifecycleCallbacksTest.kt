/*
 * Checks AppLifecycleCallbacks on a bare App, with the app's Koin modules started by hand. A
 * resume marks the app as in the foreground, sets App's atomicFlag and records a session. A pause
 * clears the foreground flag, and the next resume marks the common data as loaded. Analytics is
 * bound to a manager with no trackers, and WorkManager gets an executor that runs nothing.
 */
package app.bootstrap

import analytics.AnalyticsManager
import android.app.Activity
import android.app.Application
import androidx.test.core.app.ApplicationProvider
import androidx.work.Configuration
import androidx.work.impl.WorkManagerImpl
import app.config.PrefsDataSource
import app.cycle4.SessionSyncManager
import app.cycles.AppForegroundStatusObserver
import appmodules.DataModule
import appmodules.DomainModule
import appmodules.UiModule
import coremodules.CoreModules
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.android.ext.koin.androidContext
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.koin.dsl.module
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import tech.torravel.mia.App

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class) // App.onCreate waits for its notification scheduler (it comes with MainActivity)
class AppLifecycleCallbacksTest {
    /**
     * Koin is global, so it is stopped after each test to let the next startKoin succeed.
     */
    @After
    fun stop() = stopKoin()

    /**
     * Polls every 20 ms for up to 60 s and then asserts, so a timeout fails with the condition
     * still false.
     */
    private fun awaitTrue(condition: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 60_000
        while (!condition() && System.currentTimeMillis() < deadline) Thread.sleep(20)
        assertTrue(condition())
    }

    @Test
    fun aForegroundRecordsTheSessionAndTheNextOneMarksTheCommonDataLoaded() {
        val context = ApplicationProvider.getApplicationContext<Application>()
        // setExecutor { } drops every task, so work queued during a resume never runs.
        WorkManagerImpl.setDelegate(WorkManagerImpl(context, Configuration.Builder().setExecutor { }.build()))
        val koin = startKoin {
            androidContext(context)
            modules(CoreModules.module)
            modules(DataModule.module, DomainModule.module, UiModule.module)
            // Analytics without trackers: Amplify is configured once per JVM and only after the licence.
            modules(module { single { AnalyticsManager(context, emptyList(), emptyList(), emptyMap(), true, false) } })
        }.koin
        // App is built directly, so its onCreate does not run.
        val app = App()
        val callbacks = AppLifecycleCallbacks(app)
        val activity = Robolectric.buildActivity(Activity::class.java).get()
        val foreground = koin.get<AppForegroundStatusObserver>().isForeground
        val prefs = koin.get<PrefsDataSource>()

        callbacks.onActivityResumed(activity)
        assertTrue(foreground.value && app.atomicFlag.get())
        // getLatestSession runs on IO inside runBlocking; the wait ends once the first resume has
        // stored a session.
        awaitTrue { runBlocking(Dispatchers.IO) { koin.get<SessionSyncManager>().getLatestSession() } != null }
        // No session yet when the first refresh ran: the AppsFlyer events still wait.
        assertFalse(runBlocking { prefs.isCommonDataLoaded() })

        callbacks.onActivityPaused(activity)
        assertFalse(foreground.value)
        // The second resume finds the stored session, so this time the common data is marked
        // loaded.
        callbacks.onActivityResumed(activity)
        assertTrue(foreground.value)
        awaitTrue { runBlocking { prefs.isCommonDataLoaded() } }
    }
}
