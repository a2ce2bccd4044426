/*
 * Checks under Robolectric which prompt the NPS manager picks from the days the app was used, on
 * top of the container set up by CycleModulesTest. The test saves three daily sessions and waits
 * for the manager to publish its first action by itself. It then calls selectAction directly and
 * raises a shared-preferences counter to stop the rating prompt.
 */
package app.nps

import android.app.Application
import androidx.core.content.edit
import app.coroutine2.AppLocalDataSource
import app.coroutine2.DbDataSource
import app.cycle.model.UserSession
import app.cycle4.CycleModulesTest
import coremodules.CoreModules
import java.time.LocalDate
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.dsl.module
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import tech.torravel.npscore.models.Nps
import tech.torravel.npscore.models.RateUs

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class) // App comes in with the start part
class NpsManagerTest : CycleModulesTest() {

    @Test
    fun aScoreIsAskedOnAnNpsDayAndARatingOnAnExtraDayUntilShownThreeTimes() {
        // Adds the core module and makes DbDataSource resolve through the AppLocalDataSource
        // binding that the sessions below are saved with.
        koin.loadModules(listOf(CoreModules.module, module { single<DbDataSource> { get<AppLocalDataSource>() } }))
        // the app was used on three days: the third is an NPS day
        runBlocking {
            (2L downTo 0L).forEach { val at = LocalDate.now().minusDays(it).atTime(9, 0); koin.get<AppLocalDataSource>().saveUserSession(UserSession(null, at, at)) }
        }
        val manager = koin.get<NpsController>() as NpsManager
        val until = System.currentTimeMillis() + 60_000
        // Polls every 20 ms, for up to 60 s, until the manager publishes an action.
        while (manager.actions.value == null && System.currentTimeMillis() < until) Thread.sleep(20)
        assertEquals(Nps, manager.actions.value)

        // The set holds four used days, today and the three before it. With the counter under 3
        // they give RateUs, and with the counter set to 3 selectAction returns null.
        val fourDays = (0L..3L).map { LocalDate.now().minusDays(it) }.toSet()
        assertEquals(RateUs, manager.selectAction(fourDays, false))
        manager.prefs.sharedPreferences.edit { putInt("rate_us_showtime_amount", 3) }
        assertNull(manager.selectAction(fourDays, false))
    }
}
