/*
 * Builds the sign-in view model from a Koin that the test starts itself with the app's core, data,
 * domain and UI modules, and stops that Koin after each test. It checks that the e-mail passed as
 * a parameter is prefilled. It also checks that dismiss emits exactly one Close event, collected
 * on an unconfined scope.
 */
package signin

import android.app.Application
import android.os.Looper
import androidx.lifecycle.SavedStateHandle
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
import org.koin.core.parameter.parametersOf
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class) // App comes in with the start part
class SignInViewModelTest {
    @After
    fun stop() = stopKoin()

    @Test
    fun theGivenEmailIsPrefilledAndClosingLeavesTheScreen() {
        val context = ApplicationProvider.getApplicationContext<Application>()
        // WorkManager gets an executor that never runs its tasks, so anything the modules enqueue
        // does nothing during the test.
        WorkManagerImpl.setDelegate(WorkManagerImpl(context, Configuration.Builder().setExecutor { }.build()))
        val koin = startKoin {
            androidContext(context)
            modules(CoreModules.module, DataModule.module, DomainModule.module, UiModule.module)
        }.koin
        val viewModel = koin.get<SignInViewModel> { parametersOf(SavedStateHandle(), "eve@example.org", false, false) }
        val events = CopyOnWriteArrayList<SignInEvent>()
        // Unconfined starts the collector at once on this thread, so it is subscribed before
        // dismiss is called.
        val collecting = CoroutineScope(Dispatchers.Unconfined).launch { viewModel.uiEvents.collect { events += it } }

        viewModel.dismiss()
        // Waits up to 200 × 10 ms for the event, idling the main looper each round.
        repeat(200) {
            if (events.isEmpty()) {
                shadowOf(Looper.getMainLooper()).idle()
                Thread.sleep(10)
            }
        }
        // Cancelled before the assertions, so no later event changes the list.
        collecting.cancel()

        assertEquals("eve@example.org", viewModel.uiState.value.emailInput.value)
        // Exactly one event arrives, and it is Close.
        assertEquals(listOf<SignInEvent>(SignInEvent.Close), events)
    }
}
