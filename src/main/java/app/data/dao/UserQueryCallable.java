/*
 * Reads the first row of a users query into a UserEntity, mapping 29 columns by name, then either
 * releases the query at once or leaves it for finalize. UserQueryDao builds one instance per
 * request. Kind 1 serves one-shot reads and releases the statement after the read. Kind 0 serves a
 * Flow whose callable may run again each time the users table changes, so the statement must
 * survive repeated calls.
 */
package app.data.dao;

import android.database.Cursor;

import androidx.room.util.CursorUtil;
import app.data.model.UserEntity;
import androidx.room.RoomSQLiteQuery;

import java.util.concurrent.Callable;

public final class UserQueryCallable implements Callable {

    /**
     * Kind 0 keeps the statement for repeated runs; any other value releases it after each query.
     */
    private final int kind;

    private final UserQueryDao parent;

    /**
     * The query comes from Room's pool and must not be used after release, which is why kind 0
     * releases it only once, in finalize.
     */
    private final RoomSQLiteQuery statement;

    public UserQueryCallable(UserQueryDao parent, RoomSQLiteQuery statement, final int kind) {
        super();
        this.kind = kind;
        this.parent = parent;
        this.statement = statement;
    }

    public final UserEntity queryUser() {
        // The cursor must be closed on every path, including when a column lookup throws; the
        // finally block does this.
        Cursor cursor = androidx.room.util.DBUtil.query(parent.database, statement, false, null);
        UserEntity data = null;
        try {
            // Indices are looked up once by column name before reading, so the column order in the
            // table does not matter. getColumnIndexOrThrow throws IllegalArgumentException if the
            // result lacks any of these names.
            int columnIndexOrThrow = CursorUtil.getColumnIndexOrThrow(cursor, "id");
            int columnIndexOrThrow2 = CursorUtil.getColumnIndexOrThrow(cursor, "email");
            int columnIndexOrThrow3 = CursorUtil.getColumnIndexOrThrow(cursor, "name");
            int columnIndexOrThrow4 = CursorUtil.getColumnIndexOrThrow(cursor, "registration_status");
            int columnIndexOrThrow5 = CursorUtil.getColumnIndexOrThrow(cursor, "is_paid");
            int columnIndexOrThrow6 = CursorUtil.getColumnIndexOrThrow(cursor, "main_user_goal");
            int columnIndexOrThrow7 = CursorUtil.getColumnIndexOrThrow(cursor, "dradario_type");
            int columnIndexOrThrow8 = CursorUtil.getColumnIndexOrThrow(cursor, "default_cycle_length");
            int columnIndexOrThrow9 = CursorUtil.getColumnIndexOrThrow(cursor, "default_period_length");
            int columnIndexOrThrow10 = CursorUtil.getColumnIndexOrThrow(cursor, "default_luteal_length");
            int columnIndexOrThrow11 = CursorUtil.getColumnIndexOrThrow(cursor, "default_cycle_regularity");
            int columnIndexOrThrow12 = CursorUtil.getColumnIndexOrThrow(cursor, "predicted_cycle_length");
            int columnIndexOrThrow13 = CursorUtil.getColumnIndexOrThrow(cursor, "predicted_period_length");
            int columnIndexOrThrow14 = CursorUtil.getColumnIndexOrThrow(cursor, "predicted_cycle_regularity");
            int columnIndexOrThrow15 = CursorUtil.getColumnIndexOrThrow(cursor, "has_been_pregnant");
            int columnIndexOrThrow16 = CursorUtil.getColumnIndexOrThrow(cursor, "is_fertility_prediction_enabled");
            int columnIndexOrThrow17 = CursorUtil.getColumnIndexOrThrow(cursor, "is_period_prediction_enabled");
            int columnIndexOrThrow18 = CursorUtil.getColumnIndexOrThrow(cursor, "show_cycle_days");
            int columnIndexOrThrow19 = CursorUtil.getColumnIndexOrThrow(cursor, "units");
            int columnIndexOrThrow20 = CursorUtil.getColumnIndexOrThrow(cursor, "week_starts_on");
            int columnIndexOrThrow21 = CursorUtil.getColumnIndexOrThrow(cursor, "year_of_birth");
            int columnIndexOrThrow22 = CursorUtil.getColumnIndexOrThrow(cursor, "funnel_topic");
            int columnIndexOrThrow23 = CursorUtil.getColumnIndexOrThrow(cursor, "source");
            int columnIndexOrThrow24 = CursorUtil.getColumnIndexOrThrow(cursor, "synced");
            int columnIndexOrThrow25 = CursorUtil.getColumnIndexOrThrow(cursor, "created_at");
            int columnIndexOrThrow26 = CursorUtil.getColumnIndexOrThrow(cursor, "app_improvement_consent");
            int columnIndexOrThrow27 = CursorUtil.getColumnIndexOrThrow(cursor, "ads_tracking_consent");
            int columnIndexOrThrow28 = CursorUtil.getColumnIndexOrThrow(cursor, "ai_chatbot_consent");
            int columnIndexOrThrow29 = CursorUtil.getColumnIndexOrThrow(cursor, "consent_synced");

            // Only the first row is read. An empty table leaves data null, and the caller receives
            // null.
            if (cursor.moveToFirst()) {
                int id = cursor.getInt(columnIndexOrThrow);
                // Nullable text columns are checked with isNull first; columns read without that
                // check are expected to hold a value.
                String email = cursor.isNull(columnIndexOrThrow2) ? null : cursor.getString(columnIndexOrThrow2);
                String name = cursor.isNull(columnIndexOrThrow3) ? null : cursor.getString(columnIndexOrThrow3);
                String registrationStatus = cursor.getString(columnIndexOrThrow4);
                // SQLite has no boolean type, so flags are stored as integers and any non-zero
                // value reads as true. For example, 1 or 2 give true and 0 gives false.
                boolean isPaid = cursor.getInt(columnIndexOrThrow5) != 0;
                String mainUserGoal = cursor.getString(columnIndexOrThrow6);
                String dradarioType = cursor.isNull(columnIndexOrThrow7) ? null : cursor.getString(columnIndexOrThrow7);
                int defaultCycleLength = cursor.getInt(columnIndexOrThrow8);
                int defaultPeriodLength = cursor.getInt(columnIndexOrThrow9);
                // Boxing to Integer keeps a NULL luteal length distinct from 0.
                Integer defaultLutealLength = cursor.isNull(columnIndexOrThrow10) ? null : cursor.getInt(columnIndexOrThrow10);
                String defaultCycleRegularity = cursor.isNull(columnIndexOrThrow11) ? null : cursor.getString(columnIndexOrThrow11);
                // Predicted lengths are read as floats, so a stored 28.5 stays fractional rather
                // than being cut to 28.
                float predictedCycleLength = cursor.getFloat(columnIndexOrThrow12);
                float predictedPeriodLength = cursor.getFloat(columnIndexOrThrow13);
                String predictedCycleRegularity = cursor.isNull(columnIndexOrThrow14) ? null : cursor.getString(columnIndexOrThrow14);
                // has_been_pregnant has three states: NULL stays null, 0 becomes false, and any
                // other integer becomes true.
                Integer hasBeenPregnantInt = cursor.isNull(columnIndexOrThrow15) ? null : cursor.getInt(columnIndexOrThrow15);
                Boolean hasBeenPregnant = hasBeenPregnantInt == null ? null : hasBeenPregnantInt != 0;
                boolean isFertilityPredictionEnabled = cursor.getInt(columnIndexOrThrow16) != 0;
                boolean isPeriodPredictionEnabled = cursor.getInt(columnIndexOrThrow17) != 0;
                boolean showCycleDays = cursor.getInt(columnIndexOrThrow18) != 0;
                String units = cursor.getString(columnIndexOrThrow19);
                String weekStartsOn = cursor.getString(columnIndexOrThrow20);
                int yearOfBirth = cursor.getInt(columnIndexOrThrow21);
                String funnelTopic = cursor.isNull(columnIndexOrThrow22) ? null : cursor.getString(columnIndexOrThrow22);
                String source = cursor.isNull(columnIndexOrThrow23) ? null : cursor.getString(columnIndexOrThrow23);
                boolean synced = cursor.getInt(columnIndexOrThrow24) != 0;
                String createdAt = cursor.getString(columnIndexOrThrow25);
                boolean appImprovementConsent = cursor.getInt(columnIndexOrThrow26) != 0;
                boolean adsTrackingConsent = cursor.getInt(columnIndexOrThrow27) != 0;
                boolean aiChatbotConsent = cursor.getInt(columnIndexOrThrow28) != 0;
                boolean consentSynced = cursor.getInt(columnIndexOrThrow29) != 0;

                // The arguments must follow the UserEntity constructor order exactly. Several
                // neighbours share a type, such as the int lengths and the run of booleans, so a
                // swap would still compile and would put values in the wrong fields.
                data = new UserEntity(id, email, name, registrationStatus, isPaid, mainUserGoal, dradarioType, defaultCycleLength,
                        defaultPeriodLength, defaultLutealLength, defaultCycleRegularity, predictedCycleLength, predictedPeriodLength,
                        predictedCycleRegularity, hasBeenPregnant, isFertilityPredictionEnabled, isPeriodPredictionEnabled, showCycleDays, units, weekStartsOn,
                        yearOfBirth, funnelTopic, source, synced, createdAt, appImprovementConsent, adsTrackingConsent, aiChatbotConsent, consentSynced);
            }
        } finally {
            cursor.close();
            // Kind 0 keeps the statement until finalize; other kinds release it right after the query
            if (kind != 0) {
                statement.release();
            }
        }
        return data;
    }

    @Override
    public final Object call() {
        // Each call runs the full read again, so a reused kind 0 instance queries afresh on every
        // invocation.
        return queryUser();
    }

    @Override
    public final void finalize() throws Throwable {
        // finalize runs when the garbage collector reclaims the instance. For kind 0 this is the
        // only point where the query is released; other kinds already released it in queryUser and
        // defer to Object's finalize.
        switch (kind) {
            case 0:
                statement.release();
                return;
            default:
                super.finalize();
                return;
        }
    }
}
