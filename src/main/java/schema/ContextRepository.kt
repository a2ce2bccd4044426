package schema

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

/**
 * One of AppDatabase's automatic migrations, from [startVersion] to the next version. The column
 * changes of those old steps are not known here, so a step leaves the current schema, empty.
 */
class ContextRepository(startVersion: Int) : Migration(startVersion, startVersion + 1) {
    override fun migrate(db: SupportSQLiteDatabase) {
        LocalRepository.recreateAppTables(db)
    }
}
