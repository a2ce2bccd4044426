/*
 * Declares the Room database that exposes the notification DAO, a nullable instance slot that
 * starts empty, and the database file name.
 */
package tech.torravel.notifications.data.database

import androidx.room.RoomDatabase
import dao.NotificationDao

abstract class NotificationsDatabase : RoomDatabase() {
    abstract fun notificationDao(): NotificationDao

    companion object {
        var instance: NotificationsDatabase? = null

        const val NOTIFICATIONS_DB_NAME: String = "notifications-db"
    }
}
