/*
 * Checks the day widget state with no cycles and no contraception. The day shows as having no
 * data, the button is invisible, and the button's action is logging the first period.
 */
package app.user

import android.app.Application
import app.calendar5.CalendarAction
import app.calendar5.NoDataStyle
import app.calendar5.WidgetElement
import appmodules.AppModulesTestBase
import java.time.LocalDate
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class CycleStatusUseCaseTest : AppModulesTestBase() {
    @Test
    fun withNoCycleAndNoContraceptionTheDayWidgetOnlyOffersTheFirstPeriod() = runBlocking {
        // Today's date is passed with an empty list and a null third argument.
        val info = koin.get<CycleStatusUseCase>()(DayCycleParams(LocalDate.now(), emptyList(), null))

        assertEquals(NoDataStyle(true), info.dayInfo)
        assertEquals(WidgetElement.Invisible, info.buttonStyle)
        assertEquals(CalendarAction.LogFirstPeriod, info.buttonVariant)
    }
}
