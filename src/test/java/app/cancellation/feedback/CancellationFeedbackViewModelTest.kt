/*
 * Builds the app's Koin graph by hand and gets the cancellation feedback view model. It types a
 * reason and submits it, then checks that the state holds the text and that Event.Licence is the
 * only event sent. Events are collected on an unconfined scope into a thread-safe list, while a
 * loop retries Submit and drains the main looper.
 */
package app.cancellation.feedback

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
class CancellationFeedbackViewModelTest {
    /**
     * Koin is global, so stopping it after each test lets the next startKoin succeed.
     */
    @After
    fun stop() = stopKoin()

    @Test
    fun theTypedFeedbackIsShownAndSubmitLeavesTheScreen() {
        val context = ApplicationProvider.getApplicationContext<Application>()
        // WorkManager gets an executor that ignores its tasks, so work scheduled during the test
        // never runs.
        WorkManagerImpl.setDelegate(WorkManagerImpl(context, Configuration.Builder().setExecutor { }.build()))
        val koin = startKoin {
            androidContext(context)
            modules(CoreModules.module, DataModule.module, DomainModule.module, UiModule.module)
        }.koin
        val viewModel = koin.get<CancellationFeedbackViewModel>()
        val events = CopyOnWriteArrayList<Event>()
        // With Dispatchers.Unconfined, collection starts right here, before any action is
        // dispatched.
        val collecting = CoroutineScope(Dispatchers.Unconfined).launch { viewModel.events.collect { events += it } }

        viewModel.dispatch(InputChange("too expensive"))
        // The action stream subscribes on a background thread: Submit is sent again until it is heard
        // (its 500 ms throttle lets one through).
        repeat(200) {
            // Submit is sent only while no event has arrived, so after the first Event.Licence the
            // loop only idles. The 200 rounds of 10 ms give about two seconds.
            if (events.isEmpty()) viewModel.dispatch(ViewAction.Submit)
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
        collecting.cancel()
        assertEquals("too expensive", viewModel.viewState.value.text)
        assertEquals(listOf<Event>(Event.Licence), events)
    }
}
