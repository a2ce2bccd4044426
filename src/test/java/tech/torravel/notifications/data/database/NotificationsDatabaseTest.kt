/*
 * Builds an in-memory Room database and inserts two scheduled notices through the DAO. It then
 * reads notification_events with raw SQL to check the stored ids, epoch-second times and
 * notification ids. Finally it deletes all events, expects a row count of zero and closes the
 * database.
 */
package tech.torravel.notifications.data.database

import android.app.Application
import androidx.room.Room
import androidx.test.core.app.ApplicationProvider
import app.schedule2.ScheduledNotice
import java.time.LocalDateTime
import java.time.ZoneId
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * A plain Application replaces the app's own, so none of the app's startup runs around this
 * database-only test.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class NotificationsDatabaseTest {
    @Test
    fun eventsAreStoredInEpochSecondsAndDeletedTogether() {
        // allowMainThreadQueries lets the DAO calls run on the test thread; without it Room
        // rejects queries on the main thread.
        val db = Room.inMemoryDatabaseBuilder(ApplicationProvider.getApplicationContext(), NotificationsDatabase::class.java)
            .allowMainThreadQueries()
            .build()
        val scheduled = LocalDateTime.of(2024, 5, 1, 9, 30)
        val dao = db.notificationDao()
        // A null id lets the database assign one: the first insert gets 1 and the second gets 2,
        // as the reads below check.
        dao.insertEvent(ScheduledNotice(null, scheduled, scheduled.plusMinutes(5), 7))
        dao.insertEvent(ScheduledNotice(null, scheduled, scheduled, 8))
        // the open helper's delegate handed the connection to the database
        assertTrue(db.isOpen)

        // ORDER BY id makes the first row the first insert, whose shown time is five minutes after
        // its scheduled time.
        db.query("SELECT id, scheduled_date, shown_date, notification_id FROM notification_events ORDER BY id", null).use {
            it.moveToFirst()
            assertEquals(1, it.getInt(0))
            // The expected seconds are computed through the system default zone, the same way the
            // stored value is derived, so the check holds in any time zone.
            assertEquals(scheduled.atZone(ZoneId.systemDefault()).toEpochSecond(), it.getLong(1))
            assertEquals(scheduled.plusMinutes(5).atZone(ZoneId.systemDefault()).toEpochSecond(), it.getLong(2))
            assertEquals(7, it.getInt(3))
            it.moveToNext()
            assertEquals(2, it.getInt(0))
        }

        // After deleteAllEvents, COUNT(*) must be 0, so no row of either insert is left.
        dao.deleteAllEvents()
        db.query("SELECT COUNT(*) FROM notification_events", null).use {
            it.moveToFirst()
            assertEquals(0, it.getInt(0))
        }
        db.close()
    }
}
