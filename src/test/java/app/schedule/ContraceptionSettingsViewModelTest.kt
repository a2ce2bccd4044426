package app.schedule

import android.app.Application
import android.os.Looper
import androidx.lifecycle.SavedStateHandle
import app.coroutine2.DbDataSource
import app.model2.DradarioType
import app.pills.PillPlan
import app.settings.state.SettingsItem
import appmodules.BackendModulesTest
import java.util.concurrent.CopyOnWriteArrayList
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.parameter.parametersOf
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class) // App comes in with the start part
class ContraceptionSettingsViewModelTest : BackendModulesTest() {
    @Test
    fun aPillPlanSwitchedOnIsSavedAndTheScreenCloses() {
        signUpAnonymously()
        val viewModel = koin.get<DradarioSettingsViewModel> { parametersOf(SavedStateHandle()) }
        val events = CopyOnWriteArrayList<Any>()
        val collecting = CoroutineScope(Dispatchers.Unconfined).launch { viewModel.eventsFlow.collect { events += it } }

        viewModel.onAction(DradarioTypeSelected(DradarioType.Pill))
        viewModel.onAction(SettingItemClicked(SettingsItem.DradarioToggle))
        viewModel.onAction(SettingsScreenAction.Save)
        val dbSource = koin.get<DbDataSource>()
        awaitMain { events.isNotEmpty() && runBlocking { dbSource.observeDradario().first() }.isNotEmpty() }
        collecting.cancel()

        assertEquals(listOf<Any>(SettingsCommand.Close), events)
        assertEquals(DradarioType.Pill, (runBlocking { dbSource.observeDradario().first() }.single() as PillPlan).dradarioType)
    }

    private fun awaitMain(done: () -> Boolean) = repeat(500) {
        if (!done()) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
    }
}
