/*
 * Starts the app signed up against the backend server and checks the reminder alarms end to end:
 * scheduling them, firing each by its notification id and checking the posted texts, then
 * cancelling them when the account is deleted.
 */
package app.notifications

import android.Manifest
import android.app.AlarmManager
import android.app.Notification
import android.app.NotificationManager
import app.config.AppPreferences
import app.config.PrefsDataSource
import app.coroutine2.AppLocalDataSource
import app.cycle.model.ChangeType
import app.cycle.model.Menstruation
import app.notify.NotificationType2
import app.user.NotificationUpdateUseCase
import app.user.TypedKey
import app.user.DeleteUserDataUseCase
import app.util2.sharedState
import backend.HttpError
import cyvinia.menstruationtracker.fertilityapp.R
import java.time.LocalDate
import java.time.LocalDateTime
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import tech.torravel.mia.BackendAppTest

/** The local reminders of a user signed up on the backend stand-in, the app started from the manifest. */
@RunWith(RobolectricTestRunner::class)
class LocalRemindersTest : BackendAppTest() {
    @Test
    fun theRemindersGetAlarmsAndTheDueOnesPostTheirText() {
        // a period logged 28 days ago (28-day cycles): the next one may start today; the period start has its own text
        val activity = startSignedUp {
            runBlocking(Dispatchers.IO) {
                // 28L downTo 24L gives five days, 28 through 24 days ago, each logged as added.
                GlobalContext.get().get<AppLocalDataSource>().insertMenstruationDays((28L downTo 24L).map { Menstruation(LocalDate.now().minusDays(it), ChangeType.ADDED, false) })
                // Stores a custom text for the period-start reminder, which one of the posted
                // notifications must show.
                GlobalContext.get().get<NotificationUpdateUseCase>()(TypedKey(NotificationType2.PeriodStart, "Period due today"))
            }
        }
        // Without this permission, the notifications that the alarms trigger could not be posted,
        // and the checks on posted text would find nothing.
        shadowOf(activity.application).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)
        // The !! fails the test if sharedState is still null once the app has started.
        val scheduler = sharedState!!
        runBlocking(Dispatchers.IO) { scheduler.scheduleAllAlarms() }

        val alarms = shadowOf(activity.getSystemService(AlarmManager::class.java)).scheduledAlarms
        assertTrue(alarms.isNotEmpty())
        // each alarm fires now, as its receiver's worker hands it on
        val ids = alarms.map { shadowOf(it.operation).savedIntent.getIntExtra("extra_notification_id", 0) }
        runBlocking(Dispatchers.IO) { ids.forEach { scheduler.scheduleEvent(it, LocalDateTime.now()) } }
        val posted = shadowOf(activity.getSystemService(NotificationManager::class.java)).allNotifications
        assertTrue(posted.any { it.extras.getCharSequence(Notification.EXTRA_TEXT)?.toString() == "Period due today" })
        assertTrue(posted.any { it.extras.getCharSequence(Notification.EXTRA_TEXT)?.toString() == activity.getString(R.string.notification_daily_log_text) })
    }

    @Test
    fun deletingTheAccountCancelsTheAlarmsAndReachesTheBackend() {
        val activity = startSignedUp()
        val koin = GlobalContext.get()
        // Read before deletion, since the token is needed afterwards to ask the server whether the
        // account still exists.
        val token = runBlocking { (koin.get<PrefsDataSource>() as AppPreferences).getStringPair()!!.first }
        // Alarms are scheduled first so that the cancellation checked below has something to
        // remove.
        runBlocking(Dispatchers.IO) { sharedState!!.scheduleAllAlarms() }

        runBlocking { koin.get<DeleteUserDataUseCase>().dispatchAndAwait() }

        assertTrue(shadowOf(activity.getSystemService(AlarmManager::class.java)).scheduledAlarms.isEmpty())
        // The server no longer accepts the saved token, so authenticate throws HttpError.
        assertThrows(HttpError::class.java) { server.accounts.authenticate(token) }
    }
}
