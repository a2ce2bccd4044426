/*
 * Implements AppDatabase as a concrete Room database. It hands out one lazily built DAO or
 * repository object per accessor, can wipe every table, names the tables whose changes are
 * tracked, and builds the SQLite open helper and the migration list. Room calls createOpenHelper
 * and createInvalidationTracker while it sets the database up. The open helper's callback later
 * calls onOpened, which stores the live connection and starts change tracking. Accessors may be
 * called from several threads; each keeps its object in a volatile field and builds it at most
 * once under a lock on this instance.
 */
package tech.torravel.mia.data.database

import androidx.room.DatabaseConfiguration
import androidx.room.InvalidationTracker
import androidx.room.RoomOpenHelper
import androidx.room.migration.AutoMigrationSpec
import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase
import androidx.sqlite.db.SupportSQLiteOpenHelper
import app.data.dao.ContentDao
import app.data.dao.ContentDao2
import app.data.dao.ContentPreviewLoader
import app.data.dao.ContentPreviewWriter
import app.data.dao.ContentViewLogDao
import app.data.dao.CourseContentDaoImpl
import app.data.dao.CourseDocumentDao
import app.data.dao.CourseDocumentJoinDao
import app.data.dao.CourseLessonDao
import app.data.dao.CourseVideoCacheDao
import app.data.dao.DailyTipViewingLogDaoImpl
import app.data.dao.HighlightRepository
import app.data.dao.HighlightWatchedStatusDao
import app.data.dao.MedicalExpertDao
import app.data.dao.PregnancyDao
import app.data.dao.SavedContentDao
import app.data.dao.SymptomLogDao
import app.data.dao.SymptomsDao
import app.data.dao.TrackerLogDao
import app.data.dao.UserDao
import app.data.dao.UserQueryDao
import app.data.dao.UserSessionDao
import app.data.dao.VideoProgressDao
import schema.ContextRepository
import schema.LocalRepository
import schema.OpenedDatabase
import schema.VersionedMigration

/**
 * Also implements OpenedDatabase so that the open helper can pass it the connection. The 27 table
 * names in clearAllTables and in createInvalidationTracker are the same list in the same order,
 * and any table change has to be made in both.
 */
class AppDatabase_Impl : AppDatabase(), OpenedDatabase {
    companion object {
        const val DEFAULT_CACHE_SLOT = 0
    }

    @Volatile
    var courseDocumentDaoCache: CourseDocumentDao? = null

    @Volatile
    var courseDocumentJoinDaoCache: CourseDocumentJoinDao? = null

    @Volatile
    var videoProgressDaoCache: VideoProgressDao? = null

    @Volatile
    var courseVideoCacheDaoCache: CourseVideoCacheDao? = null

    @Volatile
    var userDaoCache: UserDao? = null

    @Volatile
    var trackerLogDaoCache: TrackerLogDao? = null

    @Volatile
    var dailyTipViewingLogDaoCache: DailyTipViewingLogDaoImpl? = null

    @Volatile
    var contentDaoCache: ContentDao? = null

    @Volatile
    var pregnancyDaoCache: PregnancyDao? = null

    @Volatile
    var contentPreviewWriterCache: ContentPreviewWriter? = null

    @Volatile
    var symptomsDaoCache: SymptomsDao? = null

    @Volatile
    var userQueryDaoCache: UserQueryDao? = null

    @Volatile
    var userSessionDaoCache: UserSessionDao? = null

    @Volatile
    var highlightRepositoryCache: HighlightRepository? = null

    @Volatile
    var highlightWatchedStatusDaoCache: HighlightWatchedStatusDao? = null

    @Volatile
    var contentViewLogDaoCache: ContentViewLogDao? = null

    @Volatile
    var contentPreviewLoaderCache: ContentPreviewLoader? = null

    @Volatile
    var savedContentDaoCache: SavedContentDao? = null

    @Volatile
    var contentDao2Cache: ContentDao2? = null

    @Volatile
    var medicalExpertDaoCache: MedicalExpertDao? = null

    @Volatile
    var symptomLogDaoCache: SymptomLogDao? = null

    @Volatile
    var courseContentDaoCache: CourseContentDaoImpl? = null

    @Volatile
    var courseLessonDaoCache: CourseLessonDao? = null

    /**
     * This is double-checked lazy initialisation. The unlocked read returns the cached object when
     * one exists. Otherwise the code takes the lock on this database instance and tests the field
     * again, so two threads that both pass the first check still build only one
     * CourseDocumentJoinDao. The !! holds because the field was assigned under the same lock just
     * above. Every other accessor in this class follows the same pattern.
     */
    override fun courseDocumentJoinDao(): CourseDocumentJoinDao {
        courseDocumentJoinDaoCache?.let { return it } ?: synchronized(this) {
            if (courseDocumentJoinDaoCache == null) {
                courseDocumentJoinDaoCache = CourseDocumentJoinDao(this)
            }
            return courseDocumentJoinDaoCache!!
        }
    }

    override fun courseVideoCacheDao(): CourseVideoCacheDao {
        courseVideoCacheDaoCache?.let { return it } ?: synchronized(this) {
            if (courseVideoCacheDaoCache == null) {
                courseVideoCacheDaoCache = CourseVideoCacheDao(this)
            }
            return courseVideoCacheDaoCache!!
        }
    }

    override fun videoProgressDao(): VideoProgressDao {
        videoProgressDaoCache?.let { return it } ?: synchronized(this) {
            if (videoProgressDaoCache == null) {
                videoProgressDaoCache = VideoProgressDao(this)
            }
            return videoProgressDaoCache!!
        }
    }

    override fun courseContentDao(): CourseContentDaoImpl {
        courseContentDaoCache?.let { return it } ?: synchronized(this) {
            if (courseContentDaoCache == null) {
                courseContentDaoCache = CourseContentDaoImpl(this)
            }
            return courseContentDaoCache!!
        }
    }

    override fun dailyTipViewingLogDao(): DailyTipViewingLogDaoImpl {
        dailyTipViewingLogDaoCache?.let { return it } ?: synchronized(this) {
            if (dailyTipViewingLogDaoCache == null) {
                dailyTipViewingLogDaoCache = DailyTipViewingLogDaoImpl(this)
            }
            return dailyTipViewingLogDaoCache!!
        }
    }

    override fun highlightRepository(): HighlightRepository {
        highlightRepositoryCache?.let { return it } ?: synchronized(this) {
            if (highlightRepositoryCache == null) {
                highlightRepositoryCache = HighlightRepository(this)
            }
            return highlightRepositoryCache!!
        }
    }

    override fun highlightWatchedStatusDao(): HighlightWatchedStatusDao {
        highlightWatchedStatusDaoCache?.let { return it } ?: synchronized(this) {
            if (highlightWatchedStatusDaoCache == null) {
                highlightWatchedStatusDaoCache = HighlightWatchedStatusDao(this)
            }
            return highlightWatchedStatusDaoCache!!
        }
    }

    override fun medicalExpertDao(): MedicalExpertDao {
        medicalExpertDaoCache?.let { return it } ?: synchronized(this) {
            if (medicalExpertDaoCache == null) {
                medicalExpertDaoCache = MedicalExpertDao(this)
            }
            return medicalExpertDaoCache!!
        }
    }

    override fun contentPreviewWriter(): ContentPreviewWriter {
        contentPreviewWriterCache?.let { return it } ?: synchronized(this) {
            if (contentPreviewWriterCache == null) {
                contentPreviewWriterCache = ContentPreviewWriter(this)
            }
            return contentPreviewWriterCache!!
        }
    }

    override fun pregnancyDao(): PregnancyDao {
        pregnancyDaoCache?.let { return it } ?: synchronized(this) {
            if (pregnancyDaoCache == null) {
                pregnancyDaoCache = PregnancyDao(this)
            }
            return pregnancyDaoCache!!
        }
    }

    override fun savedContentDao(): SavedContentDao {
        savedContentDaoCache?.let { return it } ?: synchronized(this) {
            if (savedContentDaoCache == null) {
                savedContentDaoCache = SavedContentDao(this)
            }
            return savedContentDaoCache!!
        }
    }

    override fun symptomsDao(): SymptomsDao {
        symptomsDaoCache?.let { return it } ?: synchronized(this) {
            if (symptomsDaoCache == null) {
                symptomsDaoCache = SymptomsDao(this)
            }
            return symptomsDaoCache!!
        }
    }

    override fun trackerLogDao(): TrackerLogDao {
        trackerLogDaoCache?.let { return it } ?: synchronized(this) {
            if (trackerLogDaoCache == null) {
                trackerLogDaoCache = TrackerLogDao(this)
            }
            return trackerLogDaoCache!!
        }
    }

    override fun userQueryDao(): UserQueryDao {
        userQueryDaoCache?.let { return it } ?: synchronized(this) {
            if (userQueryDaoCache == null) {
                userQueryDaoCache = UserQueryDao(this)
            }
            return userQueryDaoCache!!
        }
    }

    override fun userSessionDao(): UserSessionDao {
        userSessionDaoCache?.let { return it } ?: synchronized(this) {
            if (userSessionDaoCache == null) {
                userSessionDaoCache = UserSessionDao(this)
            }
            return userSessionDaoCache!!
        }
    }

    /**
     * Deletes every row from all 27 tables in one transaction and then compacts the file. The
     * tables and their schema remain.
     */
    override fun clearAllTables() {
        // Room throws here when this is called on the main thread, unless main-thread queries were
        // allowed when the database was built, because the deletes and VACUUM below block on disk
        // I/O.
        assertNotMainThread()
        val db = openHelper.writableDatabase
        try {
            // The transaction goes through RoomDatabase, so the deletes commit or roll back
            // together. If any DELETE throws, setTransactionSuccessful is skipped and
            // endTransaction rolls all of them back.
            beginTransaction()
            db.execSQL("PRAGMA defer_foreign_keys = TRUE")
            db.execSQL("DELETE FROM `menstruation`")
            db.execSQL("DELETE FROM `symptoms_logs`")
            db.execSQL("DELETE FROM `users`")
            db.execSQL("DELETE FROM `user_sessions`")
            db.execSQL("DELETE FROM `highlights`")
            db.execSQL("DELETE FROM `content_view_logs_v2`")
            db.execSQL("DELETE FROM `content_section_v2`")
            db.execSQL("DELETE FROM `section_to_content_join`")
            db.execSQL("DELETE FROM `article`")
            db.execSQL("DELETE FROM `highlight_watched_status`")
            db.execSQL("DELETE FROM `saved_content`")
            db.execSQL("DELETE FROM `content_previews`")
            db.execSQL("DELETE FROM `collection_to_content_join`")
            db.execSQL("DELETE FROM `content_collection`")
            db.execSQL("DELETE FROM `medical_expert`")
            db.execSQL("DELETE FROM `dradario`")
            db.execSQL("DELETE FROM `courses`")
            db.execSQL("DELETE FROM `courses_lessons`")
            db.execSQL("DELETE FROM `courses_documents`")
            db.execSQL("DELETE FROM `courses_to_documents_join`")
            db.execSQL("DELETE FROM `courses_videos_progress`")
            db.execSQL("DELETE FROM `course_videos_cache`")
            db.execSQL("DELETE FROM `course_release_subscription_logs`")
            db.execSQL("DELETE FROM `tracker_logs`")
            db.execSQL("DELETE FROM `daily_tip_viewing_log`")
            db.execSQL("DELETE FROM `chats`")
            db.execSQL("DELETE FROM `pregnancies`")
            setTransactionSuccessful()
        } finally {
            // This runs even after a failure. It commits when the transaction was marked
            // successful and rolls back otherwise, closing the transaction before the cleanup
            // steps.
            endTransaction()
            db.query("PRAGMA wal_checkpoint(FULL)").close()
            // SQLite rejects VACUUM inside a transaction, so it runs only when no transaction is
            // still open on this connection, for example when the caller had not started an outer
            // one. VACUUM rebuilds the file and frees the space that the deletes left behind.
            if (!db.inTransaction()) {
                db.execSQL("VACUUM")
            }
        }
    }

    /**
     * Room tracks changes only for the tables named here, so observers of any other table get no
     * notice. Keep this list matching the entity tables and the DELETE list in clearAllTables.
     */
    override fun createInvalidationTracker(): InvalidationTracker {
        // Both maps are empty. No table is mapped to a shadow table and no view is mapped to its
        // base tables, so only the names below count.
        val shadowTablesMap = HashMap<String, String>(0)
        val viewTables = HashMap<String, Set<String>>(0)
        return InvalidationTracker(
            this,
            shadowTablesMap,
            viewTables,
            "menstruation",
            "symptoms_logs",
            "users",
            "user_sessions",
            "highlights",
            "content_view_logs_v2",
            "content_section_v2",
            "section_to_content_join",
            "article",
            "highlight_watched_status",
            "saved_content",
            "content_previews",
            "collection_to_content_join",
            "content_collection",
            "medical_expert",
            "dradario",
            "courses",
            "courses_lessons",
            "courses_documents",
            "courses_to_documents_join",
            "courses_videos_progress",
            "course_videos_cache",
            "course_release_subscription_logs",
            "tracker_logs",
            "daily_tip_viewing_log",
            "chats",
            "pregnancies"
        )
    }

    /**
     * Room calls this while it builds the database. Nothing is opened here; the file opens on the
     * first use of the returned helper.
     */
    override fun createOpenHelper(config: DatabaseConfiguration): SupportSQLiteOpenHelper {
        // RoomOpenHelper wraps the LocalRepository delegate. When the file opens, it compares the
        // two string constants with the identity hash stored in the file and rejects a schema that
        // does not match instead of reading it.
        val cb = RoomOpenHelper(
            config,
            LocalRepository(this, 30, 1),
            "a88c6fdd2f24e1c5cb50fbcd87d0e6aa",
            "4caedbaefb050a54051ca8e9bcb7e178"
        )
        // The file name comes from the config. A null name gives an in-memory database under
        // SupportSQLiteOpenHelper's rules.
        val sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(config.context)
            .name(config.name)
            .callback(cb)
            .build()
        // The factory comes from the builder's config, so the SQLite implementation behind the
        // helper is chosen there, not here.
        return config.sqliteOpenHelperFactory.create(sqliteConfig)
    }

    /**
     * Returns 25 migration objects built from ContextRepository and VersionedMigration with int
     * arguments. Room files each migration under the start and end it reports, so its position in
     * this list does not set the order in which migrations run. The autoMigrationSpecs map is not
     * read.
     */
    override fun getAutoMigrations(autoMigrationSpecs: Map<Class<out AutoMigrationSpec>, AutoMigrationSpec>): List<Migration> {
        val migrations = mutableListOf<Migration>()
        migrations.add(ContextRepository(15))
        migrations.add(ContextRepository(24))
        migrations.add(ContextRepository(25))
        migrations.add(ContextRepository(26))
        migrations.add(ContextRepository(27))
        migrations.add(VersionedMigration(5))
        migrations.add(ContextRepository(28))
        migrations.add(ContextRepository(8))
        migrations.add(ContextRepository(9))
        migrations.add(ContextRepository(10))
        migrations.add(ContextRepository(11))
        migrations.add(ContextRepository(12))
        migrations.add(ContextRepository(13))
        migrations.add(ContextRepository(14))
        migrations.add(VersionedMigration(2))
        migrations.add(ContextRepository(16))
        migrations.add(ContextRepository(17))
        migrations.add(VersionedMigration(3))
        migrations.add(ContextRepository(18))
        migrations.add(ContextRepository(19))
        migrations.add(ContextRepository(20))
        migrations.add(VersionedMigration(4))
        migrations.add(ContextRepository(21))
        migrations.add(ContextRepository(22))
        migrations.add(ContextRepository(23))
        return migrations
    }

    /**
     * No auto-migration spec class is required, so the builder does not need to supply any specs.
     */
    override fun getRequiredAutoMigrationSpecs(): Set<Class<out AutoMigrationSpec>> = HashSet()

    /**
     * Room checks this map against the converters given to the builder. It has one entry for each
     * of the 23 accessor return types, and each maps to an empty list, so none of them requires a
     * type converter.
     */
    override fun getRequiredTypeConverters(): Map<Class<*>, List<Class<*>>> {
        val map = HashMap<Class<*>, List<Class<*>>>()
        map[ContentPreviewWriter::class.java] = emptyList()
        map[SymptomsDao::class.java] = emptyList()
        map[UserQueryDao::class.java] = emptyList()
        map[UserSessionDao::class.java] = emptyList()
        map[HighlightRepository::class.java] = emptyList()
        map[HighlightWatchedStatusDao::class.java] = emptyList()
        map[ContentViewLogDao::class.java] = emptyList()
        map[ContentPreviewLoader::class.java] = emptyList()
        map[SavedContentDao::class.java] = emptyList()
        map[ContentDao2::class.java] = emptyList()
        map[MedicalExpertDao::class.java] = emptyList()
        map[SymptomLogDao::class.java] = emptyList()
        map[CourseContentDaoImpl::class.java] = emptyList()
        map[CourseLessonDao::class.java] = emptyList()
        map[CourseDocumentDao::class.java] = emptyList()
        map[CourseDocumentJoinDao::class.java] = emptyList()
        map[VideoProgressDao::class.java] = emptyList()
        map[CourseVideoCacheDao::class.java] = emptyList()
        map[UserDao::class.java] = emptyList()
        map[TrackerLogDao::class.java] = emptyList()
        map[DailyTipViewingLogDaoImpl::class.java] = emptyList()
        map[ContentDao::class.java] = emptyList()
        map[PregnancyDao::class.java] = emptyList()
        return map
    }

    /**
     * This uses the same double-checked pattern as courseDocumentJoinDao. Every accessor locks on
     * this same instance, so the first-time construction of different DAOs is serialised too, not
     * just repeated calls to one accessor.
     */
    override fun contentDao(): ContentDao {
        contentDaoCache?.let { return it } ?: synchronized(this) {
            if (contentDaoCache == null) {
                contentDaoCache = ContentDao(this)
            }
            return contentDaoCache!!
        }
    }

    override fun contentPreviewLoader(): ContentPreviewLoader {
        contentPreviewLoaderCache?.let { return it } ?: synchronized(this) {
            if (contentPreviewLoaderCache == null) {
                contentPreviewLoaderCache = ContentPreviewLoader(this)
            }
            return contentPreviewLoaderCache!!
        }
    }

    override fun contentDao2(): ContentDao2 {
        contentDao2Cache?.let { return it } ?: synchronized(this) {
            if (contentDao2Cache == null) {
                contentDao2Cache = ContentDao2(this)
            }
            return contentDao2Cache!!
        }
    }

    override fun contentViewLogDao(): ContentViewLogDao {
        contentViewLogDaoCache?.let { return it } ?: synchronized(this) {
            if (contentViewLogDaoCache == null) {
                contentViewLogDaoCache = ContentViewLogDao(this)
            }
            return contentViewLogDaoCache!!
        }
    }

    override fun symptomLogDao(): SymptomLogDao {
        symptomLogDaoCache?.let { return it } ?: synchronized(this) {
            if (symptomLogDaoCache == null) {
                symptomLogDaoCache = SymptomLogDao(this)
            }
            return symptomLogDaoCache!!
        }
    }

    override fun courseDocumentDao(): CourseDocumentDao {
        courseDocumentDaoCache?.let { return it } ?: synchronized(this) {
            if (courseDocumentDaoCache == null) {
                courseDocumentDaoCache = CourseDocumentDao(this)
            }
            return courseDocumentDaoCache!!
        }
    }

    override fun courseLessonDao(): CourseLessonDao {
        courseLessonDaoCache?.let { return it } ?: synchronized(this) {
            if (courseLessonDaoCache == null) {
                courseLessonDaoCache = CourseLessonDao(this)
            }
            return courseLessonDaoCache!!
        }
    }

    override fun userDao(): UserDao {
        userDaoCache?.let { return it } ?: synchronized(this) {
            if (userDaoCache == null) {
                userDaoCache = UserDao(this)
            }
            return userDaoCache!!
        }
    }

    /** Called by the open helper's delegate once the database is open. */
    override fun onOpened(db: SupportSQLiteDatabase) {
        // Stores the connection in RoomDatabase's field, which its query and transaction methods
        // use from this point on.
        mDatabase = db
        // Sets up the invalidation tracker on this connection so that later writes to the tables
        // named in createInvalidationTracker can be reported to observers.
        internalInitInvalidationTracker(db)
    }
}
