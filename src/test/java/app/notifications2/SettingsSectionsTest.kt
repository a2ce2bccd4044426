package app.notifications2

import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.isOn
import androidx.compose.ui.test.junit4.ComposeTestRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performImeAction
import androidx.compose.ui.test.performScrollTo
import androidx.compose.ui.test.performTextReplacement
import app.cycle4.ReminderRepository
import app.config.PrefsDataSource
import app.cycle4.SessionSyncManager
import androidx.work.WorkInfo
import org.junit.Assert.assertEquals
import tech.torravel.mia.data.work.awaitUniqueWork
import app.model2.TemperatureUnit
import app.notify.NotificationType2
import app.user.GetNotificationTimeUseCase
import app.user.ObserveNotificationTypeUseCase
import android.app.AlarmManager
import java.time.Duration
import java.time.Instant
import java.time.LocalTime
import java.time.ZoneId
import kotlin.math.abs
import org.robolectric.Shadows.shadowOf
import cyvinia.menstruationtracker.fertilityapp.R
import kotlinx.coroutines.runBlocking
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper
import tech.torravel.mia.BackendAppTest

/** The settings sections, from the app's start: the profile tab's preference rows open them. */
@RunWith(RobolectricTestRunner::class)
class NotificationSettingsSectionTest : BackendAppTest() {
    @Test
    fun theNotificationSettingsChangeAReminderTextThatIsKept() {
        val activity = startSignedUp()
        compose.click("Profile")
        compose.click(activity.getString(R.string.settings_item_notifications), scroll = true)
        compose.click(activity.getString(R.string.settings_item_period_start))
        compose.click(activity.getString(R.string.settings_item_notification_text))
        compose.waitForIdle()
        compose.onNode(hasSetTextAction()).performTextReplacement("Your period starts today")
        compose.onNode(hasSetTextAction()).performImeAction()

        // Saved, the text is kept; the editor closes and the section shows it.
        val text = ObserveNotificationTypeUseCase(GlobalContext.get().get<ReminderRepository>())
        compose.waitUntil(60_000) { ShadowLooper.idleMainLooper(); runBlocking { text(NotificationType2.PeriodStart) } == "Your period starts today" }
        compose.waitUntil(60_000) { ShadowLooper.idleMainLooper(); compose.onAllNodes(hasSetTextAction()).fetchSemanticsNodes().isEmpty() }
        compose.onNodeWithText("Your period starts today").assertExists()
    }
}

@RunWith(RobolectricTestRunner::class)
class ReminderTimeSectionTest : BackendAppTest() {
    @Test
    fun aRemindersTimeIsSetFromItsSectionAndScheduledAtThatTime() {
        val activity = startSignedUp()
        val time = GlobalContext.get().get<GetNotificationTimeUseCase>()
        val before = runBlocking { time.execute(NotificationType2.DailyLog) }
        compose.click("Profile")
        compose.click(activity.getString(R.string.settings_item_notifications), scroll = true)
        compose.click(activity.getString(R.string.settings_item_daily_log), scroll = true)
        compose.click(before.toString())

        // the time picker's hour and minute fields, then save
        compose.waitUntil(60_000) { ShadowLooper.idleMainLooper(); compose.onAllNodes(hasSetTextAction()).fetchSemanticsNodes().size == 2 }
        compose.onAllNodes(hasSetTextAction())[0].performTextReplacement("03")
        compose.onAllNodes(hasSetTextAction())[1].performTextReplacement("17")
        compose.click(activity.getString(R.string.common_save))

        // Stored, and the reminders are scheduled again: an alarm at 03:17 (each reminder moves up to five minutes)
        compose.waitUntil(60_000) { ShadowLooper.idleMainLooper(); runBlocking { time.execute(NotificationType2.DailyLog) } == LocalTime.of(3, 17) }
        val alarms = shadowOf(activity.applicationContext.getSystemService(AlarmManager::class.java))
        compose.waitUntil(60_000) {
            ShadowLooper.idleMainLooper()
            alarms.scheduledAlarms.any {
                val at = Instant.ofEpochMilli(it.triggerAtMs).atZone(ZoneId.systemDefault()).toLocalTime()
                abs(Duration.between(LocalTime.of(3, 17), at).toMinutes()) <= 5
            }
        }
    }
}

@RunWith(RobolectricTestRunner::class)
class ContraceptionSettingsRowTest : BackendAppTest() {

    @Test
    fun theProfilesPillsRowOpensTheContraceptionSettings() {
        val activity = startSignedUp()
        compose.click("Profile")
        compose.click(activity.getString(R.string.settings_item_oc_pills), scroll = true)
        // The contraception settings load the user's type and show their type row.
        compose.awaitText(activity.getString(R.string.settings_item_dradario_type), substring = true)
    }
}

@RunWith(RobolectricTestRunner::class)
class UnitsSettingsSectionTest : BackendAppTest() {

    @Test
    fun theUnitsSectionSwitchesTheTemperatureUnitAndItIsKept() {
        val activity = startSignedUp()
        val users = GlobalContext.get().get<SessionSyncManager>()
        val before = runBlocking { users.getCurrentUser()!!.units }
        compose.click("Profile")
        compose.click(activity.getString(R.string.settings_item_units_settings), scroll = true)
        compose.click(activity.getString(R.string.settings_item_units_metric))

        // The other unit is stored on the user, and the switch shows it.
        val after = if (before == TemperatureUnit.Metric) TemperatureUnit.Imperial else TemperatureUnit.Metric
        compose.waitUntil(60_000) { ShadowLooper.idleMainLooper(); runBlocking { users.getCurrentUser()!!.units } == after }
        compose.waitUntil(60_000) { ShadowLooper.idleMainLooper(); compose.onAllNodes(isOn()).fetchSemanticsNodes().size == (if (after == TemperatureUnit.Metric) 1 else 0) }
        // the user's sync worker, run once the network is up, sends it to the backend
        assertEquals(WorkInfo.State.SUCCEEDED, awaitUniqueWork(activity, "sync_user_worker"))
        val token = runBlocking { GlobalContext.get().get<PrefsDataSource>().getStringPair()!!.first }
        assertEquals(after.name.lowercase(), server.accounts.authenticate(token).user.units)
    }
}

private fun ComposeTestRule.awaitText(text: String, substring: Boolean = false) {
    waitUntil(60_000) { ShadowLooper.idleMainLooper(); onAllNodesWithText(text, substring).fetchSemanticsNodes().isNotEmpty() }
    waitForIdle()
}

/** Clicks [text] once shown (a profile row, which may lie below the fold, scrolled to first). */
private fun ComposeTestRule.click(text: String, scroll: Boolean = false) {
    awaitText(text)
    onNodeWithText(text).apply { if (scroll) performScrollTo() }.performClick()
}
