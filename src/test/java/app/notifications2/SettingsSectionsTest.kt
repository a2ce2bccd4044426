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
import androidx.compose.ui.test.hasAnyAncestor
import androidx.compose.ui.test.hasScrollAction
import androidx.compose.ui.test.hasText
import app.coroutine2.AppLocalDataSource
import app.coroutine2.DbDataSource
import app.cycle.model.ChangeType
import app.cycle.model.Menstruation
import app.model2.WeekStart
import java.time.LocalDate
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

@RunWith(RobolectricTestRunner::class)
class CycleSettingsSectionTest : BackendAppTest() {

    @Test
    fun theCycleAndPeriodLengthsAndTheWeekStartAreStoredSyncedAndFollowed() {
        // a five-day period that began 20 days ago: with 28-day cycles the next one begins in 8 days
        val start = LocalDate.now().minusDays(20)
        val activity = startSignedUp {
            runBlocking {
                (GlobalContext.get().get<DbDataSource>() as AppLocalDataSource)
                    .insertMenstruationDays((0L..4L).map { Menstruation(start.plusDays(it), ChangeType.ADDED, false) })
            }
        }
        fun days(count: Int) = activity.resources.getQuantityString(R.plurals.days, count, count)
        compose.awaitText(days(8))
        val users = GlobalContext.get().get<SessionSyncManager>()
        fun user() = runBlocking { users.getCurrentUser()!! }
        fun row(item: Int, value: String) = activity.getString(item) + ": " + value
        compose.click("Profile")
        compose.click(activity.getString(R.string.settings_item_health_and_cycle), scroll = true)

        // the cycle length's picker closed without a choice changes nothing; then 32, and the period length 6
        compose.click(row(R.string.settings_item_cycle_length, "28"))
        compose.click(activity.getString(R.string.common_cancel))
        compose.waitUntil(60_000) { ShadowLooper.idleMainLooper(); compose.onAllNodesWithText("32").fetchSemanticsNodes().isEmpty() }
        assertEquals(28, user().defaultCycleLength)
        compose.click(row(R.string.settings_item_cycle_length, "28"))
        compose.click("32", scroll = true)
        compose.awaitText(row(R.string.settings_item_cycle_length, "32"))
        compose.click(row(R.string.settings_item_period_length, "5"))
        compose.click("6", scroll = true)
        compose.awaitText(row(R.string.settings_item_period_length, "6"))

        // the calendar section's week start: Sunday
        activity.onBackPressedDispatcher.onBackPressed()
        compose.awaitText(activity.getString(R.string.settings_item_health_and_cycle))
        compose.onNode(hasText(activity.getString(R.string.settings_item_calendar)) and hasAnyAncestor(hasScrollAction())).performScrollTo().performClick()
        compose.click(row(R.string.settings_item_week_starts, activity.getString(R.string.week_first_day_monday)))
        compose.click(activity.getString(R.string.week_first_day_sunday))
        compose.awaitText(row(R.string.settings_item_week_starts, activity.getString(R.string.week_first_day_sunday)))
        assertEquals(listOf(32, 6, WeekStart.Sunday), user().let { listOf(it.defaultCycleLength, it.defaultPeriodLength, it.weekStartsOn) })

        // the user's sync worker sends them to the backend, whose predicted lengths follow
        assertEquals(WorkInfo.State.SUCCEEDED, awaitUniqueWork(activity, "sync_user_worker"))
        val token = runBlocking { GlobalContext.get().get<PrefsDataSource>().getStringPair()!!.first }
        val sent = server.accounts.authenticate(token).user
        assertEquals(listOf(32, 6, "sunday"), listOf(sent.defaultCycleLength, sent.defaultPeriodLength, sent.weekStartsOn))

        // the next period is predicted 32 days after the last began, in 12 days; the calendar's weeks begin on Sunday
        activity.onBackPressedDispatcher.onBackPressed()
        compose.click("Today")
        compose.awaitText(days(12))
        compose.click("Calendar")
        compose.awaitText("Sun")
        // each weekday header's Sunday and Monday: Sunday comes first in one at least, and in no header after Monday
        // (a month's header that the list has not placed yet has both at 0)
        fun headers() = compose.onAllNodesWithText("Sun").fetchSemanticsNodes().map { it.boundsInRoot.left }
            .zip(compose.onAllNodesWithText("Mon").fetchSemanticsNodes().map { it.boundsInRoot.left })
        compose.waitUntil(60_000) { ShadowLooper.idleMainLooper(); headers().let { h -> h.any { it.first < it.second } && h.none { it.first > it.second } } }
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
