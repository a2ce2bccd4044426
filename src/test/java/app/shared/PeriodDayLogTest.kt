package app.shared

import android.content.Intent
import androidx.compose.ui.test.onAllNodesWithText
import app.coroutine2.AppLocalDataSource
import app.cycle.model.ChangeType
import app.cycle.model.Menstruation
import app.cycle4.CycleRepository
import app.cycle4.SymptomLogRepository
import app.network.NetworkApi
import app.notify.NotificationType2
import java.time.LocalDate
import kotlinx.coroutines.runBlocking
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner
import tech.torravel.mia.BackendAppTest
import tech.torravel.mia.presentation.MainActivity

/** Today's symptoms log on a period day, over the backend stand-in's symptom catalogue. */
@RunWith(RobolectricTestRunner::class)
class PeriodDayLogTest : BackendAppTest() {
    @Test
    fun aPeriodDaysLogListsTheFlowAndTheBleedingColour() {
        val activity = startSignedUp()
        val koin = GlobalContext.get()
        runBlocking {
            koin.get<AppLocalDataSource>().insertMenstruationDays((0L..4L).map { Menstruation(LocalDate.now().plusDays(it), ChangeType.ADDED, false) })
            // App's start enqueues the catalogue's sync, whose constraints the host never meets: the test syncs it
            koin.get<SymptomLogRepository>().updateConfig(koin.get<NetworkApi>())
        }
        compose.waitUntil(60_000) { koin.get<CycleRepository>().findDayByDate(LocalDate.now()) != null }
        compose.waitForIdle()

        // the daily log reminder opens today's symptoms log
        controller.newIntent(Intent(activity, MainActivity::class.java).putExtra("notification_type", NotificationType2.DailyLog))
        compose.waitUntil(60_000) { compose.onAllNodesWithText("Light flow").fetchSemanticsNodes().isNotEmpty() }
        compose.waitUntil(60_000) { compose.onAllNodesWithText("Red").fetchSemanticsNodes().isNotEmpty() }
    }
}
