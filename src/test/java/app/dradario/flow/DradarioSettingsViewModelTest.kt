/*
 * Starts Koin with the app's four modules and gets a DradarioSettingsViewModel for the Pill type.
 * A coroutine awaits the first value on resultChannel before an IUD item is clicked. The main
 * looper is then advanced in small steps until that result arrives, and both the result and
 * selectedType must be IUD. The WorkManager delegate is set in init, before startKoin, because
 * initializers run in declaration order.
 */
package app.dradario.flow

import android.app.Application
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import androidx.work.Configuration
import androidx.work.impl.WorkManagerImpl
import app.model2.DradarioType
import app.settings.state.SettingsItem
import appmodules.DataModule
import appmodules.DomainModule
import appmodules.UiModule
import coremodules.CoreModules
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.async
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.yield
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.android.ext.koin.androidContext
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.koin.core.parameter.parametersOf
import java.time.Duration
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class) // App comes in with the start part
class DradarioSettingsViewModelTest {
    private val context = ApplicationProvider.getApplicationContext<Application>()

    init {
        // The executor discards every Runnable, so no work runs.
        WorkManagerImpl.setDelegate(WorkManagerImpl(context, Configuration.Builder().setExecutor { }.build()))
    }

    private val koin = startKoin {
        androidContext(context)
        modules(CoreModules.module, DataModule.module, DomainModule.module, UiModule.module)
    }.koin

    @After
    fun stop() {
        // A new startKoin in the next test would throw unless the global instance is stopped here.
        stopKoin()
    }

    @Test
    fun aClickedItemIsSelectedAndSentBackAsItsType() = runBlocking {
        val viewModel = koin.get<DradarioSettingsViewModel> { parametersOf(DradarioType.Pill) }
        assertEquals(DradarioType.Pill, viewModel.selectedType.value)

        // UNDISPATCHED runs the coroutine up to its suspension in first() right away, so it is
        // already subscribed when the click is handled.
        val result = async(start = CoroutineStart.UNDISPATCHED) { viewModel.resultChannel.first() }
        viewModel.handleAction(SettingItemClicked(SettingsItem.IUD))
        // the result goes back once the clicks have settled for 300 ms
        while (!result.isCompleted) { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10)); yield() }

        assertEquals(DradarioType.IUD, result.await().dradarioType)
        assertEquals(DradarioType.IUD, viewModel.selectedType.value)
    }
}
