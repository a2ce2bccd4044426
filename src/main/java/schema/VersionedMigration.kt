package schema

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

/**
 * One of AppDatabase's early automatic migrations (from versions 2 to 5), from [startVersion] to
 * the next version; like ContextRepository it leaves the current schema, empty.
 */
class VersionedMigration(startVersion: Int) : Migration(startVersion, startVersion + 1) {
    override fun migrate(db: SupportSQLiteDatabase) {
        LocalRepository.recreateAppTables(db)
    }
}
