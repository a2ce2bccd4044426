/*
 * Concrete Room database for the notification_events table. Room opens it through
 * createOpenHelper, whose RoomOpenHelper callback is wired to a LocalRepository. Once the database
 * is open, onOpened stores the connection and starts the invalidation tracker, which watches only
 * notification_events. The DAO is built lazily against this instance, and clearAllTables empties
 * the table and then compacts the file.
 */
package tech.torravel.notifications.data.database

import androidx.room.DatabaseConfiguration
import androidx.room.InvalidationTracker
import androidx.room.RoomOpenHelper
import androidx.room.migration.AutoMigrationSpec
import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase
import androidx.sqlite.db.SupportSQLiteOpenHelper
import dao.NotificationDao
import dao.NotificationDao_Impl
import schema.LocalRepository
import schema.OpenedDatabase

class NotificationsDatabase_Impl : NotificationsDatabase(), OpenedDatabase {
    /**
     * Built on first use, so every notificationDao call returns the same DAO bound to this
     * database.
     */
    private val _notificationDao by lazy {
        NotificationDao_Impl(this)
    }

    override fun notificationDao(): NotificationDao {
        return _notificationDao
    }

    override fun createInvalidationTracker(): InvalidationTracker {
        val _shadowTablesMap = HashMap<String, String>(0)
        val _viewTables = HashMap<String, Set<String>>(0)
        // With empty shadow-table and view maps, change notifications come only from
        // notification_events.
        return InvalidationTracker(this, _shadowTablesMap, _viewTables, "notification_events")
    }

    override fun createOpenHelper(config: DatabaseConfiguration): SupportSQLiteOpenHelper {
        val _openCallback = RoomOpenHelper(config, LocalRepository(this, 1, 2), "c2416a708efb3eb17072b31ddb5b9f9d", "84d45c263063142b60670a0d2301b3cd")
        val _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(config.context)
            .name(config.name)
            .callback(_openCallback)
            .build()
        return config.sqliteOpenHelperFactory.create(_sqliteConfig)
    }

    override fun getAutoMigrations(autoMigrationSpecs: Map<Class<out AutoMigrationSpec>, AutoMigrationSpec>): List<Migration> = mutableListOf()

    override fun getRequiredTypeConverters(): MutableMap<Class<*>, List<Class<*>>> {
        val _typeConverters = HashMap<Class<*>, List<Class<*>>>()
        _typeConverters.put(NotificationDao::class.java, emptyList())
        return _typeConverters
    }

    override fun getRequiredAutoMigrationSpecs(): Set<Class<out AutoMigrationSpec>> = HashSet()

    override fun clearAllTables() {
        assertNotMainThread()
        val db = openHelper.writableDatabase
        try {
            beginTransaction()
            db.execSQL("DELETE FROM `notification_events`")
            setTransactionSuccessful()
        } finally {
            endTransaction()
            // Runs after endTransaction so the delete is already committed, then flushes the
            // write-ahead log into the main file.
            db.query("PRAGMA wal_checkpoint(FULL)").close()
            // SQLite refuses VACUUM inside a transaction, so it is skipped while an enclosing
            // transaction is still open.
            if (!db.inTransaction()) {
                db.execSQL("VACUUM")
            }
        }
    }

    /** Called by the open helper's delegate once the database is open. */
    override fun onOpened(db: SupportSQLiteDatabase) {
        // The connection has to be stored before the tracker is initialised with it.
        mDatabase = db
        internalInitInvalidationTracker(db)
    }
}
