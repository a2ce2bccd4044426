package app.notifications

import android.Manifest
import android.app.AlarmManager
import android.app.NotificationManager
import app.config.AppPreferences
import app.config.PrefsDataSource
import app.user.DeleteUserDataUseCase
import app.util2.sharedState
import backend.HttpError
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
    fun theRemindersGetAlarmsAndADueOnePostsItsNotification() {
        val activity = startSignedUp()
        shadowOf(activity.application).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)
        val scheduler = sharedState!!
        runBlocking(Dispatchers.IO) { scheduler.scheduleAllAlarms() }

        val alarms = shadowOf(activity.getSystemService(AlarmManager::class.java)).scheduledAlarms
        assertTrue(alarms.isNotEmpty())
        // each alarm fires now, as its receiver's worker hands it on
        val ids = alarms.map { shadowOf(it.operation).savedIntent.getIntExtra("extra_notification_id", 0) }
        runBlocking(Dispatchers.IO) { ids.forEach { scheduler.scheduleEvent(it, LocalDateTime.now()) } }
        assertTrue(shadowOf(activity.getSystemService(NotificationManager::class.java)).allNotifications.isNotEmpty())
    }

    @Test
    fun deletingTheAccountCancelsTheAlarmsAndReachesTheBackend() {
        val activity = startSignedUp()
        val koin = GlobalContext.get()
        val token = runBlocking { (koin.get<PrefsDataSource>() as AppPreferences).getStringPair()!!.first }
        runBlocking(Dispatchers.IO) { sharedState!!.scheduleAllAlarms() }

        runBlocking { koin.get<DeleteUserDataUseCase>().dispatchAndAwait() }

        assertTrue(shadowOf(activity.getSystemService(AlarmManager::class.java)).scheduledAlarms.isEmpty())
        assertThrows(HttpError::class.java) { server.accounts.authenticate(token) }
    }
}
