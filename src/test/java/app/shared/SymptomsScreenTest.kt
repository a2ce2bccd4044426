package app.shared

import android.app.Application
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.navigation.NavController
import androidx.work.Configuration
import androidx.work.impl.WorkManagerImpl
import app.coroutine2.AppLocalDataSource
import app.coroutine2.DbDataSource
import app.cycle4.CycleModulesTest
import app.cycle4.SymptomLogRepository
import appmodules.UiModule
import com.ramcosta.composedestinations.navigation.DestinationsNavigator
import com.ramcosta.composedestinations.navigation.EmptyDestinationsNavigator
import coremodules.CoreModules
import java.time.LocalDate
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.compose.KoinContext
import org.koin.dsl.module
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class) // App comes in with the start part
class SymptomsScreenTest : CycleModulesTest() {
    @get:Rule
    val compose = createEmptyComposeRule()

    @Test
    fun aSymptomTappedOnTheLogIsStoredForItsDayAndAnalyzeLeaves() {
        WorkManagerImpl.setDelegate(WorkManagerImpl(context, Configuration.Builder().setExecutor { }.build()))
        koin.loadModules(listOf(CoreModules.module, UiModule.module, module { single<DbDataSource> { get<AppLocalDataSource>() } }))
        runBlocking { storeAUserAndTheSymptomCatalogue() }
        val day = LocalDate.now()
        val logs = koin.get<SymptomLogRepository>()

        var closed = false
        val navigator = object : DestinationsNavigator by EmptyDestinationsNavigator {
            override fun popBackStack(): Boolean = true.also { closed = true }
        }
        compose.mainClock.autoAdvance = false
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        activity.setContent { KoinContext(koin) { SymptomsComposables.SymptomsScreen("test", day, null, navigator, NavController(activity)) } }
        compose.waitUntil(10_000) { compose.mainClock.advanceTimeByFrame(); compose.onAllNodesWithText("s5").fetchSemanticsNodes().isNotEmpty() }

        // the tap goes through the view model (SymptomsLogViewModel from Koin) to the stored logs of that day
        compose.onNodeWithText("s5").performClick()
        compose.waitUntil(10_000) {
            compose.mainClock.advanceTimeBy(100)
            runBlocking { logs.observeLogsForDay(day).first() }.any { it.symptomId == 5 }
        }
        compose.onNodeWithText("Analyze").performClick()
        compose.waitUntil(10_000) { compose.mainClock.advanceTimeBy(100); closed }
    }
}
