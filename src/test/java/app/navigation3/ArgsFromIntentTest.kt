/*
 * Checks that argsFromIntent files the notification_type extra under one of three typed fields,
 * chosen by the enum type of the extra's value. It returns null when the extra is absent or is a
 * plain string.
 */
package app.navigation3

import android.app.Application
import android.content.Intent
import app.notify.CancellationSource
import app.notify.NotificationType
import app.notify.NotificationType2
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ArgsFromIntentTest {

    @Test
    fun theNotificationTypeExtraSaysWhichKindOfNotificationOpenedTheApp() {
        val cycle = argsFromIntent(Intent().putExtra("notification_type", NotificationType2.PeriodStart))!!
        assertEquals(NotificationType2.PeriodStart, cycle.defaultNotificationType)
        assertFalse(cycle.isActionNotification())

        // Only this intent also sets is_action, and only this one reports an action notification.
        val pillAction = argsFromIntent(
            Intent().putExtra("notification_type", NotificationType.TakePill).putExtra("is_action", true)
        )!!
        assertEquals(NotificationType.TakePill, pillAction.dradarioNotificationType)
        assertTrue(pillAction.isActionNotification())

        val remote = argsFromIntent(Intent().putExtra("notification_type", CancellationSource.SubscriptionCancellationFeedback))!!
        assertEquals(CancellationSource.SubscriptionCancellationFeedback, remote.backendNotificationType)

        // Both a missing extra and a String value give null rather than args with every field
        // empty.
        assertNull(argsFromIntent(Intent()))
        assertNull(argsFromIntent(Intent().putExtra("notification_type", "other")))
    }
}
