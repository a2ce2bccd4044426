/*
 * Checks that a cancel-subscription tap sent to the cancellation view model comes back as exactly
 * one CancelSubscription event. The test installs WorkManager and starts Koin inside itself, and
 * stop ends Koin afterward. It collects the event flow on an unconfined scope and resends the tap,
 * idling the main looper between tries, until an event shows up.
 */
package app.onboarding.navigation

import android.app.Application
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import androidx.work.Configuration
import androidx.work.impl.WorkManagerImpl
import appmodules.DataModule
import appmodules.DomainModule
import appmodules.UiModule
import coremodules.CoreModules
import java.util.concurrent.CopyOnWriteArrayList
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.android.ext.koin.androidContext
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class) // App comes in with the start part
class CancellationViewModelTest {
    @After
    fun stop() = stopKoin()

    @Test
    fun cancelSubscriptionClickLeadsToTheCancelEvent() {
        val context = ApplicationProvider.getApplicationContext<Application>()
        // Installed before Koin starts; its executor drops every task, so no scheduled work runs.
        WorkManagerImpl.setDelegate(WorkManagerImpl(context, Configuration.Builder().setExecutor { }.build()))
        val koin = startKoin {
            androidContext(context)
            modules(CoreModules.module, DataModule.module, DomainModule.module, UiModule.module)
        }.koin
        val viewModel = koin.get<CancellationViewModel>()
        val events = CopyOnWriteArrayList<CancellationEvent>()
        // Dispatchers.Unconfined begins collecting on the calling thread, so the collector is
        // subscribed before the first tap. A CopyOnWriteArrayList is used because events may be
        // added from another thread than the one reading them.
        val collecting = CoroutineScope(Dispatchers.Unconfined).launch { viewModel.eventFlow.collect { events += it } }

        // The action stream is throttled (500 ms) and runs on a background thread: the click is sent
        // again until its event is heard.
        repeat(200) {
            // The loop makes 200 passes, each idling the looper and sleeping 10 ms, about 2 s at
            // least. Once an event has arrived no tap is sent again, though the passes still run
            // out.
            if (events.isEmpty()) viewModel.sendAction(CancellationViewModel.CancellationTap.CancelSubClicked)
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
        collecting.cancel()
        // Exactly one event is expected, since no tap follows the first event heard.
        assertEquals(listOf(CancellationEvent.CancelSubscription), events)
    }
}
