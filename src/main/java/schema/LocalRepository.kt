/*
 * Builds and tears down the schema of the app's two Room databases from fixed SQL, picking the set
 * by `variant`. For variant 1 each table exists only as its CREATE statement in `APP_TABLES`; the
 * drop code derives each table's name from the text between the statement's first two backticks,
 * so creating and dropping always cover the same tables. `recreateAppTables` pairs both steps, and
 * the migrations ContextRepository and VersionedMigration call it, so every such step drops every
 * table and leaves the current schema, empty. When Room opens the database, `onOpen` hands the
 * connection to the database object through `OpenedDatabase`, and schema validation always passes.
 */
package schema

import androidx.room.RoomDatabase
import androidx.room.RoomOpenHelper
import androidx.sqlite.db.SupportSQLiteDatabase

/** A database whose Room code lets this delegate hand it the opened connection. */
interface OpenedDatabase {
    /**
     * Receives the connection from `LocalRepository.onOpen` each time Room reports the database
     * open.
     */
    fun onOpened(db: SupportSQLiteDatabase)
}

/**
 * The open-helper delegate of the app's Room databases, as Room's processor writes it: variant 1
 * holds the schema of AppDatabase, variant 2 that of NotificationsDatabase, at the given version.
 */
class LocalRepository(
    private val database: RoomDatabase,
    version: Int,
    private val variant: Int,
) : RoomOpenHelper.Delegate(version) {

    /**
     * Any variant other than 1 gets the notifications table, not only 2. With `IF NOT EXISTS`,
     * running this over a database that already has a table leaves that table and its rows as they
     * are.
     */
    override fun createAllTables(db: SupportSQLiteDatabase) {
        when (variant) {
            // The statements declare no foreign keys, so running them in list order never depends
            // on another table existing first.
            1 -> APP_TABLES.forEach(db::execSQL)
            else -> db.execSQL("CREATE TABLE IF NOT EXISTS `notification_events` (`id` INTEGER PRIMARY KEY AUTOINCREMENT, `scheduled_date` INTEGER NOT NULL, `shown_date` INTEGER NOT NULL, `notification_id` INTEGER NOT NULL)")
        }
    }

    /**
     * Mirrors `createAllTables` variant by variant: variant 1 drops the tables named in
     * `APP_TABLES`, and every other variant drops `notification_events`.
     */
    override fun dropAllTables(db: SupportSQLiteDatabase) {
        val tables = when (variant) {
            // The first backticked token is always the table name. For "CREATE TABLE IF NOT EXISTS
            // `menstruation` (`date` …", `substringAfter('`')` gives "menstruation` (`date` …" and
            // `substringBefore('`')` gives "menstruation".
            1 -> APP_TABLES.map { it.substringAfter('`').substringBefore('`') }
            else -> listOf("notification_events")
        }
        // `IF EXISTS` lets the drop run on a database where some of these tables were never
        // created, without failing.
        tables.forEach { db.execSQL("DROP TABLE IF EXISTS `$it`") }
    }

    /**
     * Adds no seed rows after the tables are created, so a new database starts with every table
     * empty.
     */
    override fun onCreate(db: SupportSQLiteDatabase) {}

    /**
     * The cast requires the `RoomDatabase` passed to the constructor to implement
     * `OpenedDatabase`. Any other database makes opening throw `ClassCastException`.
     */
    override fun onOpen(db: SupportSQLiteDatabase) {
        (database as OpenedDatabase).onOpened(db)
    }

    /**
     * There is nothing to prepare before a migration runs.
     */
    override fun onPreMigrate(db: SupportSQLiteDatabase) {}

    /**
     * There is nothing to check or fill in after a migration runs.
     */
    override fun onPostMigrate(db: SupportSQLiteDatabase) {}

    /**
     * Always reports the schema as valid with no message, so Room accepts whatever tables and
     * columns it finds on disk.
     */
    override fun onValidateSchema(db: SupportSQLiteDatabase): RoomOpenHelper.ValidationResult =
        RoomOpenHelper.ValidationResult(true, null)

    /**
     * Shared with the migration classes, which have no delegate instance and call
     * `recreateAppTables` statically.
     */
    companion object {
        /** Drops every table of AppDatabase and creates it again in its current form. */
        fun recreateAppTables(db: SupportSQLiteDatabase) {
            // Everything is dropped before anything is created, so no old table survives with an
            // outdated layout. Every row is lost, which is why a migration step leaves the schema
            // empty.
            APP_TABLES.forEach { db.execSQL("DROP TABLE IF EXISTS `${it.substringAfter('`').substringBefore('`')}`") }
            // Each table was just dropped, so `IF NOT EXISTS` never skips one here and every table
            // gets its current columns.
            APP_TABLES.forEach(db::execSQL)
        }

        /** The tables of AppDatabase, as its DAOs read and write them. */
        private val APP_TABLES = listOf(
            "CREATE TABLE IF NOT EXISTS `menstruation` (`date` INTEGER NOT NULL, `status` TEXT NOT NULL, `is_synced` INTEGER NOT NULL, PRIMARY KEY(`date`))",
            "CREATE TABLE IF NOT EXISTS `symptoms_logs` (`symptom_id` INTEGER NOT NULL, `date` INTEGER NOT NULL, `status` TEXT NOT NULL, `is_synced` INTEGER NOT NULL, `created_at` INTEGER, `updated_at` INTEGER, PRIMARY KEY(`symptom_id`, `date`))",
            "CREATE TABLE IF NOT EXISTS `users` (`id` INTEGER NOT NULL, `email` TEXT, `name` TEXT, `registration_status` TEXT NOT NULL, `is_paid` INTEGER NOT NULL, `main_user_goal` TEXT NOT NULL, `dradario_type` TEXT, `default_cycle_length` INTEGER NOT NULL, `default_period_length` INTEGER NOT NULL, `default_luteal_length` INTEGER, `default_cycle_regularity` TEXT, `predicted_cycle_length` REAL NOT NULL, `predicted_period_length` REAL NOT NULL, `predicted_cycle_regularity` TEXT, `has_been_pregnant` INTEGER, `is_fertility_prediction_enabled` INTEGER NOT NULL, `is_period_prediction_enabled` INTEGER NOT NULL, `show_cycle_days` INTEGER NOT NULL, `units` TEXT NOT NULL, `week_starts_on` TEXT NOT NULL, `year_of_birth` INTEGER NOT NULL, `funnel_topic` TEXT, `source` TEXT, `synced` INTEGER NOT NULL, `created_at` TEXT NOT NULL, `app_improvement_consent` INTEGER NOT NULL, `ads_tracking_consent` INTEGER NOT NULL, `ai_chatbot_consent` INTEGER NOT NULL, `consent_synced` INTEGER NOT NULL, PRIMARY KEY(`id`))",
            "CREATE TABLE IF NOT EXISTS `user_sessions` (`id` INTEGER PRIMARY KEY AUTOINCREMENT, `created_at` INTEGER, `updated_at` INTEGER)",
            "CREATE TABLE IF NOT EXISTS `highlights` (`id` TEXT NOT NULL, `title` TEXT NOT NULL, `preview_title` TEXT, `preview_text_color` INTEGER NOT NULL, `preview_image_url` TEXT, `preview_card_color` INTEGER NOT NULL, `stories` TEXT NOT NULL, `type` TEXT NOT NULL, `is_adult_content` INTEGER NOT NULL, `medical_expert_id` TEXT, `watched` INTEGER NOT NULL, `paid_from_position` INTEGER, `reference_position` TEXT, `content_reference_id` TEXT, `content_reference_preview_title` TEXT, `content_reference_preview_image` TEXT, `content_reference_type` TEXT, `content_reference_is_paid` INTEGER, `variant` TEXT NOT NULL, `preview_text_position` TEXT, `has_video_story` INTEGER, `total_stories_count` INTEGER, `video_stories_count` INTEGER, `total_video_duration` INTEGER, PRIMARY KEY(`id`))",
            "CREATE TABLE IF NOT EXISTS `content_view_logs_v2` (`content_id` TEXT NOT NULL, `content_type` TEXT NOT NULL, `viewed_at` INTEGER, `synced` INTEGER NOT NULL, PRIMARY KEY(`content_id`))",
            "CREATE TABLE IF NOT EXISTS `content_section_v2` (`section_id` TEXT NOT NULL, `section_type` TEXT NOT NULL, `section_title` TEXT NOT NULL, `index` INTEGER NOT NULL, `sorting_content_ids` TEXT NOT NULL, PRIMARY KEY(`section_id`))",
            "CREATE TABLE IF NOT EXISTS `section_to_content_join` (`section_id` TEXT NOT NULL, `content_id` TEXT NOT NULL, PRIMARY KEY(`section_id`, `content_id`))",
            "CREATE TABLE IF NOT EXISTS `article` (`id` TEXT NOT NULL, `html` TEXT NOT NULL, `sync_time` INTEGER, PRIMARY KEY(`id`))",
            "CREATE TABLE IF NOT EXISTS `highlight_watched_status` (`highlight_id` TEXT NOT NULL, `last_watched_date` INTEGER, PRIMARY KEY(`highlight_id`))",
            "CREATE TABLE IF NOT EXISTS `saved_content` (`id` TEXT NOT NULL, `type` TEXT NOT NULL, `liked_at` INTEGER, `parameters` TEXT NOT NULL, `status` TEXT NOT NULL, `is_synced` INTEGER NOT NULL, PRIMARY KEY(`id`))",
            "CREATE TABLE IF NOT EXISTS `content_previews` (`content_id` TEXT NOT NULL, `type` TEXT NOT NULL, `parameters` TEXT NOT NULL, PRIMARY KEY(`content_id`))",
            "CREATE TABLE IF NOT EXISTS `collection_to_content_join` (`collection_id` TEXT NOT NULL, `content_id` TEXT NOT NULL, PRIMARY KEY(`collection_id`, `content_id`))",
            "CREATE TABLE IF NOT EXISTS `content_collection` (`collection_id` TEXT NOT NULL, `collection_title` TEXT NOT NULL, `created_at` TEXT NOT NULL, `description` TEXT NOT NULL, `image_url` TEXT NOT NULL, `is_adult_content` INTEGER NOT NULL, `is_paid` INTEGER NOT NULL, `medical_expert_id` TEXT, `medical_expert_role` TEXT, `preview_image_url` TEXT NOT NULL, `preview_text_color` INTEGER NOT NULL, `preview_title` TEXT NOT NULL, `title` TEXT NOT NULL, `type` TEXT NOT NULL, `updated_at` TEXT NOT NULL, `variant` TEXT NOT NULL, `sync_time` INTEGER, `sorting_content_ids` TEXT NOT NULL, PRIMARY KEY(`collection_id`))",
            "CREATE TABLE IF NOT EXISTS `medical_expert` (`expert_id` TEXT NOT NULL, `name` TEXT NOT NULL, `bio` TEXT NOT NULL, `preview_image_url` TEXT NOT NULL, `created_at` TEXT NOT NULL, `updated_at` TEXT NOT NULL, `profile_background` TEXT, `category` TEXT, `degree` TEXT, `speciality` TEXT, `country` TEXT, `details` TEXT, `educational_milestones` TEXT, `career_milestones` TEXT, `about_me` TEXT, PRIMARY KEY(`expert_id`))",
            "CREATE TABLE IF NOT EXISTS `dradario` (`start_date` INTEGER NOT NULL, `dradario_type` TEXT NOT NULL, `end_date` INTEGER, `created_at` INTEGER, `updated_at` INTEGER, `config` TEXT NOT NULL, `status` TEXT NOT NULL, `is_synced` INTEGER NOT NULL, PRIMARY KEY(`start_date`, `dradario_type`))",
            "CREATE TABLE IF NOT EXISTS `courses` (`id` TEXT NOT NULL, `title` TEXT NOT NULL, `internal_title` TEXT, `image_url` TEXT NOT NULL, `trailer_preview_image_url` TEXT, `trailer_id` TEXT, `medical_expert_id` TEXT NOT NULL, `about` TEXT, `purpose` TEXT, `outcomes` TEXT, `reviews` TEXT NOT NULL, `is_paid` INTEGER NOT NULL, `coming_soon` INTEGER NOT NULL, `is_adult_content` INTEGER NOT NULL, `type` TEXT NOT NULL, `preview_title` TEXT NOT NULL, `preview_image_url` TEXT NOT NULL, `preview_text_color` INTEGER NOT NULL, `sorting_lessons_ids` TEXT NOT NULL, `sorting_documents_ids` TEXT NOT NULL, PRIMARY KEY(`id`))",
            "CREATE TABLE IF NOT EXISTS `courses_lessons` (`id` TEXT NOT NULL, `course_id` TEXT NOT NULL, `title` TEXT NOT NULL, `internal_title` TEXT, `description` TEXT, `image_url` TEXT NOT NULL, `type` TEXT NOT NULL, `video_id` TEXT, `duration` INTEGER NOT NULL, `document_id` TEXT, `is_paid` INTEGER NOT NULL, PRIMARY KEY(`id`))",
            "CREATE TABLE IF NOT EXISTS `courses_documents` (`id` TEXT NOT NULL, `title` TEXT NOT NULL, `internal_title` TEXT, `image_url` TEXT, `description` TEXT, `file_url` TEXT NOT NULL, `is_paid` INTEGER NOT NULL, PRIMARY KEY(`id`))",
            "CREATE TABLE IF NOT EXISTS `courses_to_documents_join` (`course_id` TEXT NOT NULL, `document_id` TEXT NOT NULL, PRIMARY KEY(`course_id`, `document_id`))",
            "CREATE TABLE IF NOT EXISTS `courses_videos_progress` (`id` TEXT NOT NULL, `last_timestamp_seconds` INTEGER, `last_watched_at` INTEGER, PRIMARY KEY(`id`))",
            "CREATE TABLE IF NOT EXISTS `course_videos_cache` (`video_id` TEXT NOT NULL, `playerHtml` TEXT NOT NULL, `cached_at` INTEGER, PRIMARY KEY(`video_id`))",
            "CREATE TABLE IF NOT EXISTS `course_release_subscription_logs` (`course_id` TEXT NOT NULL, `subscribed_at` INTEGER, PRIMARY KEY(`course_id`))",
            "CREATE TABLE IF NOT EXISTS `tracker_logs` (`tracker_type` TEXT NOT NULL, `date` INTEGER NOT NULL, `value` REAL NOT NULL, `status` TEXT NOT NULL, `is_synced` INTEGER NOT NULL, `created_at` INTEGER, `updated_at` INTEGER, PRIMARY KEY(`tracker_type`, `date`))",
            "CREATE TABLE IF NOT EXISTS `daily_tip_viewing_log` (`user_goal` TEXT NOT NULL, `cycle_phase_key` TEXT NOT NULL, `phase_day` INTEGER NOT NULL, `advice_index` INTEGER NOT NULL, `viewed_at` INTEGER NOT NULL, PRIMARY KEY(`user_goal`, `cycle_phase_key`, `phase_day`, `advice_index`, `viewed_at`))",
            "CREATE TABLE IF NOT EXISTS `chats` (`id` INTEGER NOT NULL, `internalTitle` TEXT NOT NULL, `imageUrl` TEXT, `previewData` TEXT, `type` TEXT NOT NULL, `symptomId` INTEGER, `maxLevel` INTEGER NOT NULL, `title` TEXT NOT NULL, `subtitle` TEXT, `createdAt` TEXT NOT NULL, `updatedAt` TEXT, `articleId` TEXT, `initialMessages` TEXT NOT NULL, PRIMARY KEY(`id`))",
            "CREATE TABLE IF NOT EXISTS `pregnancies` (`id` INTEGER PRIMARY KEY AUTOINCREMENT, `remote_id` INTEGER, `start_date` INTEGER NOT NULL, `end_date` INTEGER, `created_at` INTEGER NOT NULL, `updated_at` INTEGER NOT NULL, `pregnancy_status` TEXT NOT NULL, `status` TEXT NOT NULL, `is_synced` INTEGER NOT NULL)",
        )
    }
}
