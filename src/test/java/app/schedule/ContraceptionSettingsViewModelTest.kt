/*
 * Checks that switching on a pill plan in the contraception settings view model saves it, closes
 * the screen and reschedules notifications. A NotificationScheduler without alarms goes into
 * sharedState so that its getAlarms call marks the reschedule. Events from eventsFlow are gathered
 * on an unconfined scope. After the navigation results and Save, the test waits for both an event
 * and the reschedule. It then clears sharedState and checks the stored plan, the user's type and a
 * freshly created view model's loaded state.
 */
package app.schedule

import com.ramcosta.composedestinations.result.NavResult
import java.time.LocalDate
import android.app.Application
import androidx.lifecycle.SavedStateHandle
import app.coroutine2.DbDataSource
import app.cycle4.SessionSyncManager
import app.model2.DradarioType
import app.pills.PillPlan
import app.settings.state.SettingsItem
import app.util2.sharedState
import notification.scheduling.AlarmScheduler
import notification.scheduling.NotificationScheduler
import appmodules.BackendModulesTest
import appmodules.awaitMain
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
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class) // App comes in with the start part
class ContraceptionSettingsViewModelTest : BackendModulesTest() {
    @Test
    fun aPillPlanSwitchedOnIsSavedAndTheScreenCloses() {
        signUpAnonymously()
        // App hands the scheduler on at start; here one without reminders stands in.
        var rescheduled = false
        // sharedState is global, so it is set back to null once the waiting ends, before the
        // assertions.
        sharedState = object : NotificationScheduler(context) {
            // Returning no alarms schedules nothing. The flag only records that a reschedule ran.
            override suspend fun getAlarms() = emptyList<AlarmScheduler>().also { rescheduled = true }
            override suspend fun handleDueAlarm(alarmScheduler: AlarmScheduler) = Unit
        }
        val viewModel = koin.get<DradarioSettingsViewModel> { parametersOf(SavedStateHandle()) }
        // A copy-on-write list, because the collector appends on whichever thread emits while the
        // test thread reads.
        val events = CopyOnWriteArrayList<Any>()
        // Unconfined starts collecting at once in the caller, so no event emitted after this line
        // is missed.
        val collecting = CoroutineScope(Dispatchers.Unconfined).launch { viewModel.eventsFlow.collect { events += it } }
        // The settings show once the stored plan and type are loaded.
        awaitMain { viewModel.screenStateFlow.value is DradarioSettingsScreenState.Content }

        // The type picker's result, the pill toggle, then the date picker's intake start
        ResultActionHandler(viewModel, 1)(NavResult.Value(DradarioType.Pill))
        viewModel.onAction(SettingItemClicked(SettingsItem.DradarioToggle))
        val start = LocalDate.now().minusDays(3)
        ResultActionHandler(viewModel, 3)(NavResult.Value(start))
        viewModel.onAction(SettingsScreenAction.Save)
        val dbSource = koin.get<DbDataSource>()
        // Both conditions are awaited because the close event and the reschedule may finish in
        // either order.
        awaitMain { events.isNotEmpty() && rescheduled }
        collecting.cancel()
        sharedState = null

        // The comparison with a one-element list also fails if Close was sent twice or any other
        // event came.
        assertEquals(listOf<Any>(SettingsCommand.Close), events)
        // single() fails on zero or several stored plans, and the cast fails if the stored plan is
        // not a PillPlan.
        val saved = runBlocking { dbSource.observeDradario().first() }.single() as PillPlan
        assertEquals(DradarioType.Pill to start, saved.dradarioType to saved.startDate)
        // The user's type follows the saved plan, and the settings opened again load the stored plan.
        assertEquals(DradarioType.Pill, runBlocking { koin.get<SessionSyncManager>().getCurrentUser() }!!.dradarioType)
        // A new view model instance must read the plan from storage rather than reuse the first
        // one's memory.
        val reopened = koin.get<DradarioSettingsViewModel> { parametersOf(SavedStateHandle()) }
        awaitMain { reopened.dradarioState.value != null }
        assertEquals(DradarioType.Pill, (reopened.dradarioState.value as PillPlan).dradarioType)
    }
}
