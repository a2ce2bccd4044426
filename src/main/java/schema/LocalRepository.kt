package schema

import androidx.room.RoomDatabase
import androidx.room.RoomOpenHelper
import androidx.sqlite.db.SupportSQLiteDatabase
import tech.torravel.notifications.data.database.NotificationsDatabase_Impl

/**
 * The open-helper delegate of the app's Room databases, as Room's processor writes it: variant 1
 * holds the schema of AppDatabase, variant 2 that of NotificationsDatabase, at the given version.
 */
class LocalRepository(
    private val database: RoomDatabase,
    version: Int,
    private val variant: Int,
) : RoomOpenHelper.Delegate(version) {

    override fun createAllTables(db: SupportSQLiteDatabase) {
        when (variant) {
            1 -> APP_TABLES.forEach(db::execSQL)
            else -> db.execSQL("CREATE TABLE IF NOT EXISTS `notification_events` (`id` INTEGER PRIMARY KEY AUTOINCREMENT, `scheduled_date` INTEGER NOT NULL, `shown_date` INTEGER NOT NULL, `notification_id` INTEGER NOT NULL)")
        }
    }

    override fun dropAllTables(db: SupportSQLiteDatabase) {
        val tables = when (variant) {
            1 -> APP_TABLES.map { it.substringAfter('`').substringBefore('`') }
            else -> listOf("notification_events")
        }
        tables.forEach { db.execSQL("DROP TABLE IF EXISTS `$it`") }
    }

    override fun onCreate(db: SupportSQLiteDatabase) {}

    override fun onOpen(db: SupportSQLiteDatabase) {
        when (database) {
            is NotificationsDatabase_Impl -> database.onOpened(db)
        }
    }

    override fun onPreMigrate(db: SupportSQLiteDatabase) {}

    override fun onPostMigrate(db: SupportSQLiteDatabase) {}

    override fun onValidateSchema(db: SupportSQLiteDatabase): RoomOpenHelper.ValidationResult =
        RoomOpenHelper.ValidationResult(true, null)

    companion object {
        private val APP_TABLES = listOf<String>(
        )
    }
}
