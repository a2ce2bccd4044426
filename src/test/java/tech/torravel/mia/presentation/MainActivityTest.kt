package tech.torravel.mia.presentation

import android.content.Intent
import androidx.compose.ui.test.assertIsDisplayed
import androidx.compose.ui.test.onNodeWithText
import analytics.AnalyticsManager
import app.cycle.model.AnonymousSignUpData
import app.cycle4.SessionSyncManager
import app.model2.PregnancyGoal
import app.model2.TemperatureUnit
import app.model2.WeekStart
import app.navigation3.MainDestination
import app.notify.NotificationType2
import cyvinia.menstruationtracker.fertilityapp.R
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner
import tech.torravel.mia.BackendAppTest

/** The launcher's intent handling, with App from the manifest and a user signed up on the backend stand-in. */
@RunWith(RobolectricTestRunner::class)
class MainActivityTest : BackendAppTest() {
    @Test
    fun aPeriodReminderTappedWhileTheAppRunsOpensTheCalendar() {
        val koin = GlobalContext.get()
        runBlocking {
            koin.get<SessionSyncManager>().fetchAndSaveSetting(AnonymousSignUpData(
                1994, TemperatureUnit.Metric, WeekStart.Monday, PregnancyGoal.TrackCycle, 28, 5, null, null, null,
                null, null, null, null, "null", "null", null, null, emptyList(), emptyList(), emptyList(), null, null,
                emptyList(), null, null, true, false, null,
            ))
        }
        koin.get<AnalyticsManager>().onLicenceAccepted()
        val activity = startActivity()
        assertEquals(MainDestination, activity.viewModel.initialRouteConfig.value?.route)
        compose.waitForIdle()

        controller.newIntent(Intent(activity, MainActivity::class.java).putExtra("notification_type", NotificationType2.PeriodStart))
        compose.waitForIdle()
        compose.onNodeWithText(activity.getString(R.string.edit_periods_action)).assertIsDisplayed()
    }
}
