package app.lansanex.filter

import android.app.Application
import android.os.Looper
import androidx.lifecycle.viewModelScope
import appmodules.BackendModulesTest
import kotlinx.coroutines.launch
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class) // App comes in with the start part
class LansaNexViewModelTest : BackendModulesTest() {
    // The cycles history (ReportsDestination): "log more periods" opens the calendar, and a second tap
    // within the throttle window is dropped.
    @Test
    fun logMorePeriodsOpensTheCalendarOnce() {
        val viewModel = koin.get<LansaNexViewModel>()
        val opened = mutableListOf<CyclesIntent>()
        viewModel.viewModelScope.launch { viewModel.screenState.collect { opened += it } }
        shadowOf(Looper.getMainLooper()).idle()

        viewModel.onAction(LansaNexClicks.LogMorePeriods)
        shadowOf(Looper.getMainLooper()).idle()
        viewModel.onAction(LansaNexClicks.LogMorePeriods)
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals(listOf<CyclesIntent>(OpenCalendar), opened)
    }
}
