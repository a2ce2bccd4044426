/*
 * Builds an insert for one table out of the owning DAO's update adapter, so an entity needs no
 * separate insert mapping. createQuery cuts the table name and SET columns out of the update SQL,
 * and columnCount counts its SET placeholders. bind runs the update adapter's bind through a
 * SetColumnsStatement that passes on only those first parameters. The owner's adapter is read
 * lazily, when the statement is built and on each bind, and never in the constructor.
 */
package app.database.queries;

import androidx.annotation.NonNull;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import java.util.concurrent.Callable;
import kotlin.Unit;
import androidx.sqlite.db.SupportSQLiteStatement;
import app.data.model.UserEntity;
import app.data.dao.ContentDao2;
import app.data.dao.ContentDao;
import app.data.dao.ContentPreviewWriter;
import app.data.dao.ContentViewLogDao;
import app.data.dao.CourseContentDaoImpl;
import app.data.dao.CourseDocumentDao;
import app.data.dao.CourseDocumentJoinDao;
import app.data.dao.CourseLessonDao;
import app.data.dao.CourseVideoCacheDao;
import app.data.dao.DailyTipViewingLogDaoImpl;
import app.data.dao.HighlightRepository;
import app.data.dao.HighlightWatchedStatusDao;
import app.data.dao.MedicalExpertDao;
import app.data.dao.PregnancyDao;
import app.data.dao.SavedContentDao;
import app.data.dao.SymptomLogDao;
import app.data.dao.SymptomsDao;
import app.data.dao.TrackerLogDao;
import app.data.dao.UserDao;
import app.data.dao.UserSessionDao;
import app.data.dao.VideoProgressDao;

/**
 * The insertion adapter of the AppDatabase DAOs; variant picks the table. An insert writes the
 * columns of the DAO's update adapter in the same order, so its SQL and bindings are those of the
 * update's SET list; a row whose key is already there is ignored (row id -1), which ResourceUtils.processItem
 * turns into an update, while insertInTransaction (the DAOs' insertAll, which save rows over the
 * local ones) replaces it. Variant 27 writes the users table, which has no update adapter.
 */
public final class InsertAdapter extends EntityInsertionAdapter<Object> {
    /**
     * The DAO whose update adapter supplies the SQL and the bind. Its type must match the cast
     * that variant selects, or the first statement fails with ClassCastException.
     */
    public final Object owner;
    /**
     * Valid values are 7 to 28. Any other fails with IllegalStateException only when a statement
     * is first built or bound, not at construction.
     */
    public final int variant;
    private final RoomDatabase database;
    /**
     * Set only through the private constructor; true turns IGNORE into REPLACE for every table.
     */
    private final boolean replace;
    /**
     * Twin adapter with replace set, made on first use by insertInTransaction and kept. This
     * adapter itself stays IGNORE for every variant except 27 and 28.
     */
    private InsertAdapter replacing;

    public InsertAdapter(Object owner, RoomDatabase database, int variant) {
        this(owner, database, variant, false);
    }

    private InsertAdapter(Object owner, RoomDatabase database, int variant, boolean replace) {
        // EntityInsertionAdapter builds its statement from createQuery on first use and caches it.
        super(database);
        this.owner = owner;
        this.variant = variant;
        this.database = database;
        this.replace = replace;
    }

    /** Inserts the rows in one transaction; the DAOs' insertAll run it through CoroutinesRoom.execute. */
    public Callable<Unit> insertInTransaction(Iterable<?> rows) {
        return () -> {
            // Built on the first run and reused, so later runs share its cached statement instead
            // of compiling another.
            if (replacing == null) replacing = new InsertAdapter(owner, database, variant, true);
            // If insert throws, setTransactionSuccessful is skipped and endTransaction rolls back
            // every row of the batch, so a batch is never half written.
            database.beginTransaction();
            try {
                // insert binds and runs the statement once per element; an element of the wrong
                // entity type fails its cast in bind.
                replacing.insert(rows);
                database.setTransactionSuccessful();
                return Unit.INSTANCE;
            } finally {
                database.endTransaction();
            }
        };
    }

    @Override
    @NonNull
    protected String createQuery() {
        // users rows get INSERT OR REPLACE in both the plain and the replacing adapter, since
        // replace is not consulted here.
        if (variant == 27) {
            return "INSERT OR REPLACE INTO `users` (`id`,`email`,`name`,`registration_status`,`is_paid`,`main_user_goal`,`dradario_type`,`default_cycle_length`,`default_period_length`,`default_luteal_length`,`default_cycle_regularity`,`predicted_cycle_length`,`predicted_period_length`,`predicted_cycle_regularity`,`has_been_pregnant`,`is_fertility_prediction_enabled`,`is_period_prediction_enabled`,`show_cycle_days`,`units`,`week_starts_on`,`year_of_birth`,`funnel_topic`,`source`,`synced`,`created_at`,`app_improvement_consent`,`ads_tracking_consent`,`ai_chatbot_consent`,`consent_synced`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
        }
        // For example, from UPDATE OR ABORT `t` SET `a` = ?,`b` = ? WHERE `a` = ? the table is `t`
        // and the columns are `a`,`b`. That gives INSERT OR IGNORE INTO `t` (`a`,`b`) VALUES
        // (?,?).
        String update = updateQuery();
        // The first backtick must open the table name and come before " SET ". If either marker is
        // missing, or they are out of order, substring throws StringIndexOutOfBoundsException.
        String table = update.substring(update.indexOf('`'), update.indexOf(" SET "));
        // Removing " = ?" leaves a plain column list only when each SET item has exactly that
        // spacing. The list keeps the update's order, which is the order its bind uses.
        String columns = update.substring(update.indexOf(" SET ") + 5, update.indexOf(" WHERE ")).replace(" = ?", "");
        // A session is saved again under its id to move its updated_at: user_sessions replaces.
        return "INSERT OR " + (replace || variant == 28 ? "REPLACE" : "IGNORE") + " INTO " + table + " (" + columns + ") VALUES (" + placeholders(columnCount()) + ")";
    }

    @Override
    protected void bind(@NonNull SupportSQLiteStatement statement, @NonNull Object entity) {
        if (variant == 27) {
            bindUser(statement, (UserEntity) entity);
            return;
        }
        // The update adapter binds its SET values at 1..n and its WHERE key after them. The
        // wrapper keeps only the first n, so with two SET columns the key bound at 3 is dropped.
        SupportSQLiteStatement setColumns = new SetColumnsStatement(statement, columnCount());
        switch (variant) {
            case 7:
                ((ContentDao) owner).updateAdapter.bind(setColumns, entity);
                return;
            case 8:
                ((ContentDao2) owner).updateAdapter.bind(setColumns, entity);
                return;
            case 9:
                ((ContentViewLogDao) owner).updateAdapter.bind(setColumns, entity);
                return;
            case 10:
                ((SymptomLogDao) owner).updateAdapter.bind(setColumns, entity);
                return;
            case 11:
                ((CourseDocumentDao) owner).deletionAdapter.bind(setColumns, entity);
                return;
            case 12:
                ((CourseLessonDao) owner).updateAdapter.bind(setColumns, entity);
                return;
            case 13:
                ((UserDao) owner).updateAdapter.bind(setColumns, entity);
                return;
            case 14:
                ((CourseDocumentJoinDao) owner).updateAdapter.bind(setColumns, entity);
                return;
            case 15:
                ((CourseVideoCacheDao) owner).updateAdapter.bind(setColumns, entity);
                return;
            case 16:
                ((VideoProgressDao) owner).deleteAdapter.bind(setColumns, entity);
                return;
            case 17:
                ((CourseContentDaoImpl) owner).updateAdapter.bind(setColumns, entity);
                return;
            case 18:
                ((DailyTipViewingLogDaoImpl) owner).updateAdapter.bind(setColumns, entity);
                return;
            case 19:
                ((HighlightRepository) owner).deletionAdapter.bind(setColumns, (app.data.model.HighlightInfo) entity);
                return;
            case 20:
                ((HighlightWatchedStatusDao) owner).updateAdapter.bind(setColumns, entity);
                return;
            case 21:
                ((MedicalExpertDao) owner).updateAdapter.bind(setColumns, entity);
                return;
            case 22:
                ((ContentPreviewWriter) owner).deleteAdapter.bind(setColumns, entity);
                return;
            case 23:
                ((PregnancyDao) owner).updateStatement.bind(setColumns, entity);
                return;
            case 24:
                ((SavedContentDao) owner).updateAdapter.bind(setColumns, entity);
                return;
            case 25:
                ((SymptomsDao) owner).deletionAdapter.bind(setColumns, entity);
                return;
            case 26:
                ((TrackerLogDao) owner).updateAdapter.bind(setColumns, entity);
                return;
            case 28:
                ((UserSessionDao) owner).updateAdapter.bind(setColumns, entity);
                return;
            // Same variant range as updateQuery; 27 returns before the switch.
            default:
                throw new IllegalStateException("No table for insertion variant " + variant);
        }
    }

    private int columnCount() {
        // Recomputed from the update SQL on every call, so each bound row reads the owner's query
        // again.
        String update = updateQuery();
        String set = update.substring(update.indexOf(" SET "), update.indexOf(" WHERE "));
        // The -1 limit keeps a trailing empty piece, so n placeholders give n+1 pieces. For
        // example, " SET `a` = ?,`b` = ?" splits into three pieces and counts 2. The WHERE part is
        // cut off first, so its key is not counted.
        return set.split("\\?", -1).length - 1;
    }

    private String updateQuery() {
        switch (variant) {
            case 7:
                return ((ContentDao) owner).updateAdapter.createQuery();
            case 8:
                return ((ContentDao2) owner).updateAdapter.createQuery();
            case 9:
                return ((ContentViewLogDao) owner).updateAdapter.createQuery();
            case 10:
                return ((SymptomLogDao) owner).updateAdapter.createQuery();
            case 11:
                return ((CourseDocumentDao) owner).deletionAdapter.createQuery();
            case 12:
                return ((CourseLessonDao) owner).updateAdapter.createQuery();
            case 13:
                return ((UserDao) owner).updateAdapter.createQuery();
            case 14:
                return ((CourseDocumentJoinDao) owner).updateAdapter.createQuery();
            case 15:
                return ((CourseVideoCacheDao) owner).updateAdapter.createQuery();
            case 16:
                return ((VideoProgressDao) owner).deleteAdapter.createQuery();
            case 17:
                return ((CourseContentDaoImpl) owner).updateAdapter.createQuery();
            case 18:
                return ((DailyTipViewingLogDaoImpl) owner).updateAdapter.createQuery();
            case 19:
                return ((HighlightRepository) owner).deletionAdapter.createQuery();
            case 20:
                return ((HighlightWatchedStatusDao) owner).updateAdapter.createQuery();
            case 21:
                return ((MedicalExpertDao) owner).updateAdapter.createQuery();
            case 22:
                return ((ContentPreviewWriter) owner).deleteAdapter.createQuery();
            case 23:
                return ((PregnancyDao) owner).updateStatement.createQuery();
            case 24:
                return ((SavedContentDao) owner).updateAdapter.createQuery();
            case 25:
                return ((SymptomsDao) owner).deletionAdapter.createQuery();
            case 26:
                return ((TrackerLogDao) owner).updateAdapter.createQuery();
            case 28:
                return ((UserSessionDao) owner).updateAdapter.createQuery();
            default:
                throw new IllegalStateException("No table for insertion variant " + variant);
        }
    }

    private static String placeholders(int count) {
        StringBuilder builder = new StringBuilder();
        // Room writes count question marks joined by commas, for example ?,?,? for 3.
        androidx.room.util.StringUtil.appendPlaceholders(builder, count);
        return builder.toString();
    }

    /**
     * Binds the 29 users columns in the order of the variant-27 SQL. Nullable Strings go through
     * bindNullable, and booleans are stored as 1 or 0.
     */
    private static void bindUser(SupportSQLiteStatement statement, UserEntity user) {
        statement.bindLong(1, user.getId());
        bindNullable(statement, 2, user.getEmail());
        bindNullable(statement, 3, user.getName());
        statement.bindString(4, user.getRegistrationStatus());
        statement.bindLong(5, user.isPaid() ? 1 : 0);
        statement.bindString(6, user.getMainUserGoal());
        bindNullable(statement, 7, user.getDradarioType());
        statement.bindLong(8, user.getDefaultCycleLength());
        statement.bindLong(9, user.getDefaultPeriodLength());
        // default_luteal_length is a nullable number, so null binds SQL NULL instead of being
        // unboxed.
        if (user.getDefaultLutealLength() == null) {
            statement.bindNull(10);
        } else {
            statement.bindLong(10, user.getDefaultLutealLength());
        }
        bindNullable(statement, 11, user.getDefaultCycleRegularity());
        statement.bindDouble(12, user.getPredictedCycleLength());
        statement.bindDouble(13, user.getPredictedPeriodLength());
        bindNullable(statement, 14, user.getPredictedCycleRegularity());
        // has_been_pregnant keeps three states: NULL, 0 or 1.
        if (user.getHasBeenPregnant() == null) {
            statement.bindNull(15);
        } else {
            statement.bindLong(15, user.getHasBeenPregnant() ? 1 : 0);
        }
        statement.bindLong(16, user.isFertilityPredictionEnabled() ? 1 : 0);
        statement.bindLong(17, user.isPeriodPredictionEnabled() ? 1 : 0);
        statement.bindLong(18, user.getShowCycleDays() ? 1 : 0);
        statement.bindString(19, user.getUnits());
        statement.bindString(20, user.getWeekStartsOn());
        statement.bindLong(21, user.getYearOfBirth());
        bindNullable(statement, 22, user.getFunnelTopic());
        bindNullable(statement, 23, user.getSource());
        statement.bindLong(24, user.isSynced() ? 1 : 0);
        statement.bindString(25, user.getCreatedAt());
        statement.bindLong(26, user.getAppImprovementConsentAgreed() ? 1 : 0);
        statement.bindLong(27, user.getAdsTrackingConsentAgreed() ? 1 : 0);
        statement.bindLong(28, user.getAiChatConsentAgreed() ? 1 : 0);
        statement.bindLong(29, user.isConsentSynced() ? 1 : 0);
    }

    /**
     * SupportSQLiteStatement.bindString takes a non-null String, so a null value has to go through
     * bindNull.
     */
    private static void bindNullable(SupportSQLiteStatement statement, int index, String value) {
        if (value == null) {
            statement.bindNull(index);
        } else {
            statement.bindString(index, value);
        }
    }
}
