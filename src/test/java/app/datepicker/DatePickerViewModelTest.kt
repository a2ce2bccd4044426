/*
 * Starts Koin globally with the app's four modules and gets a DatePickerViewModel for a date range
 * from January 10 to March 5. It checks the first calendar emission, then sends a date selection
 * and collects the state events it produces. Those events, followed by a dismiss, are fed into an
 * EventCollector over a NavigationHandlerImpl whose two navigators are recording proxies. Property
 * initializers and the init block run in declaration order, so the WorkManager delegate is
 * installed before startKoin builds the modules.
 */
package app.datepicker

import android.app.Application
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import androidx.work.Configuration
import androidx.work.impl.WorkManagerImpl
import app.lifecycle.NavigationHandlerImpl
import appmodules.DataModule
import com.ramcosta.composedestinations.navigation.DestinationsNavigator
import com.ramcosta.composedestinations.result.ResultBackNavigator
import java.lang.reflect.Proxy
import appmodules.DomainModule
import appmodules.UiModule
import coremodules.CoreModules
import java.time.Duration
import java.time.LocalDate
import java.time.Month
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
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
class DatePickerViewModelTest {
    private val context = ApplicationProvider.getApplicationContext<Application>()

    init {
        // The executor lambda ignores every Runnable, so no queued work runs during the test.
        WorkManagerImpl.setDelegate(WorkManagerImpl(context, Configuration.Builder().setExecutor { }.build()))
    }

    private val koin = startKoin {
        androidContext(context)
        modules(CoreModules.module, DataModule.module, DomainModule.module, UiModule.module)
    }.koin

    @After
    fun stop() {
        stopKoin()
    }

    @Test
    fun theMonthsBetweenTheBoundsAreShownAndAPickedDayGoesBack() {
        val initial = LocalDate.of(2024, 2, 14)
        // The bounds span three calendar months, January through March.
        val args = DateSelectionScreenArgs(0, initial, maxDate = LocalDate.of(2024, 3, 5), minDate = LocalDate.of(2024, 1, 10))
        val viewModel = koin.get<DatePickerViewModel> { parametersOf(args) }

        val months = runBlocking { viewModel.calendarFlow.first() }.calendarData.months
        assertEquals(listOf(Month.JANUARY, Month.FEBRUARY, Month.MARCH), months.map { it.month })
        // Only the days within the bounds can be picked; the initial date is the selected one.
        val ownDays = months.flatMap { month -> month.days.filter { it.date.month == month.month } }
        assertEquals(LocalDate.of(2024, 1, 10), ownDays.first { it.isClickable }.date)
        assertEquals(LocalDate.of(2024, 3, 5), ownDays.last { it.isClickable }.date)
        assertEquals(listOf(initial), ownDays.filter { it.isSelected }.map { it.date })

        val events = mutableListOf<ComposerUpdaterHelper>()
        // With Dispatchers.Unconfined, the collector subscribes at once on this thread, so
        // emissions made during handleAction are captured.
        val collecting = CoroutineScope(Dispatchers.Unconfined).launch { viewModel.state.collect { events += it } }
        val picked = LocalDate.of(2024, 2, 20)
        viewModel.handleAction(OnDateSelected(picked))
        // Advances the main looper clock 300 ms so that delayed main-thread work posted by the
        // action runs before the collector is cancelled.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300))
        collecting.cancel()
        // Exactly one event is expected.
        assertEquals(listOf<ComposerUpdaterHelper>(QuitWithResult(picked)), events)

        // the screen's collector sends the picked day back, and a dismiss pops the picker
        val calls = mutableListOf<String>()
        val leave = EventCollector(NavigationHandlerImpl(recorder(DestinationsNavigator::class.java, calls), recorder(ResultBackNavigator::class.java, calls)), 0)
        // Events are emitted in order, so the recorded calls follow the same order: first the
        // result, then the dismiss.
        runBlocking { (events + DatePickerDismissed).forEach { leave.emit(it) } }
        assertEquals(listOf("navigateBack($picked)", "popBackStack"), calls)
    }

    /** A [type] that records each call's name and first argument. */
    private fun <T> recorder(type: Class<T>, calls: MutableList<String>): T =
        type.cast(Proxy.newProxyInstance(type.classLoader, arrayOf(type)) { _, method, args ->
            calls += method.name + (args?.firstOrNull()?.let { "($it)" } ?: "")
            // A null cannot unbox into a primitive boolean, so boolean methods get false; every
            // other method gets null.
            if (method.returnType == java.lang.Boolean.TYPE) false else null
        })
}
