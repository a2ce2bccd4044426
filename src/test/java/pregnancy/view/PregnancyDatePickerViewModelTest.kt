/*
 * Checks that the pregnancy date picker, given the conception-date method, turns a picked
 * conception day into a start date 14 days earlier. It also checks that the picker writes that
 * start into the SavedStateHandle it was built with. The test seeds the days, waits for the
 * refresh collector, emits one refresh and then polls for the result.
 */
package pregnancy.view

import android.app.Application
import android.os.Looper
import androidx.lifecycle.SavedStateHandle
import app.calendar3.CycleDayUiModel
import app.cycle.model.CycleDay
import app.cycle.model.CycleDayType
import appmodules.BackendModulesTest
import java.time.LocalDate
import onboarding.DueDateMethod
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.parameter.parametersOf
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class) // App comes in with the start part
class PregnancyDatePickerViewModelTest : BackendModulesTest() {
    @Test
    fun aPickedConceptionDateGivesTheStartTwoWeeksEarlier() {
        val handle = SavedStateHandle()
        val viewModel = koin.get<PregnancyDatePickerViewModel> { parametersOf(DueDateMethod.CONCEPTION_DATE, handle) }
        val conception = LocalDate.of(2026, 3, 20)
        // A single day is placed in the picker's list, and the start date is derived from this
        // conception day.
        viewModel.days.value = listOf(CycleDayUiModel(conception, CycleDay(conception, CycleDayType.Menstruation, 1), 0, CycleDayType.Menstruation, false, false, false, false))

        // A request is dropped until the view model's collector has subscribed (on another thread).
        repeat(300) { if (viewModel.refreshRequests.subscriptionCount.value == 0) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(10) } }
        // tryEmit does not suspend, which is why the wait above is needed.
        viewModel.refreshRequests.tryEmit(Unit)
        // Polls up to 300 × 10 ms, about three seconds, for the collector's result.
        repeat(300) { if (viewModel.pregnancyStartDate == null) Thread.sleep(10) }

        // The conception day minus 14 days.
        assertEquals(LocalDate.of(2026, 3, 6), viewModel.pregnancyStartDate)
        assertEquals(LocalDate.of(2026, 3, 6), handle.get<LocalDate>("PREGNANCY_START_DATE_PICKER_KEY"))
    }
}
