package app.bbt

import android.app.Application
import android.os.Looper
import androidx.lifecycle.SavedStateHandle
import androidx.work.Configuration
import androidx.work.impl.WorkManagerImpl
import app.coroutine2.AppLocalDataSource
import app.coroutine2.DbDataSource
import app.cycle4.CycleModulesTest
import app.cycle4.SymptomLogRepository
import appmodules.UiModule
import coremodules.CoreModules
import java.time.LocalDate
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.parameter.parametersOf
import org.koin.dsl.module
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class) // App comes in with the start part
class SymptomsLogViewModelTest : CycleModulesTest() {

    @Test
    fun aToggledSymptomIsStoredForTheSelectedDay() {
        WorkManagerImpl.setDelegate(WorkManagerImpl(context, Configuration.Builder().setExecutor { }.build()))
        koin.loadModules(listOf(CoreModules.module, UiModule.module, module { single<DbDataSource> { get<AppLocalDataSource>() } }))
        runBlocking { storeAUserAndTheSymptomCatalogue() }
        val day = LocalDate.now()
        val viewModel = koin.get<SymptomsLogViewModel> { parametersOf("test", day, null, SavedStateHandle()) }
        shadowOf(Looper.getMainLooper()).idle()

        viewModel.onAction(ToggleSymptom(5))
        val logs = koin.get<SymptomLogRepository>()
        val until = System.currentTimeMillis() + 10_000
        while (System.currentTimeMillis() < until && runBlocking { logs.observeLogsForDay(day).first() }.isEmpty()) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        assertEquals(listOf(5), runBlocking { logs.observeLogsForDay(day).first() }.map { it.symptomId })
    }
}
