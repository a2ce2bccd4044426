package dao

import app.schedule2.ScheduledNotice

/**
 * DAO of NotificationsDatabase: the events of shown notifications in notification_events.
 * Room's code for it is NotificationDao_Impl.
 */
interface NotificationDao {
    fun insertEvent(event: ScheduledNotice)

    fun deleteAllEvents()
}
