/*
 * Writes and clears rows of notification_events through Room. insertEvent binds one
 * ScheduledNotice into a prepared insert, and deleteAllEvents runs a shared delete statement; each
 * runs in its own transaction on the given database.
 */
package dao;

import androidx.annotation.NonNull;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;
import app.database.queries.MultiTableDeleteQuery;
import app.schedule2.ScheduledNotice;
import java.time.ZoneId;

/**
 * Room's code for NotificationDao. Dates are stored as epoch seconds in the system zone, as
 * AlarmScheduler.todayEvents reads them; a null id lets SQLite assign one.
 */
public final class NotificationDao_Impl implements NotificationDao {
    /**
     * The database that opens, commits and ends every transaction here.
     */
    private final RoomDatabase __db;
    /**
     * Compiles the insert once and binds each entity into it on every call.
     */
    private final EntityInsertionAdapter<ScheduledNotice> __insertionAdapterOfScheduledNotice;
    /**
     * Handed out by acquire and returned by release around each delete, so the statement is reused
     * across calls.
     */
    private final MultiTableDeleteQuery __preparedStmtOfDeleteAllEvents;

    public NotificationDao_Impl(@NonNull final RoomDatabase __db) {
        this.__db = __db;
        this.__insertionAdapterOfScheduledNotice = new EntityInsertionAdapter<ScheduledNotice>(__db) {
            @Override
            @NonNull
            protected String createQuery() {
                // With OR ABORT, a row whose id already exists fails with a constraint error
                // instead of replacing the stored row.
                return "INSERT OR ABORT INTO `notification_events` (`id`,`scheduled_date`,`shown_date`,`notification_id`) VALUES (?,?,?,?)";
            }

            @Override
            protected void bind(@NonNull final SupportSQLiteStatement statement, @NonNull final ScheduledNotice entity) {
                if (entity.getNoticeId() == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindLong(1, entity.getNoticeId());
                }
                // Both dates are converted in the zone set when the row is written, so the same
                // local time is stored as different seconds under different device zones.
                statement.bindLong(2, entity.getScheduledDate().atZone(ZoneId.systemDefault()).toEpochSecond());
                statement.bindLong(3, entity.getShownDate().atZone(ZoneId.systemDefault()).toEpochSecond());
                statement.bindLong(4, entity.getRepeatCount());
            }
        };
        // variant 6: DELETE FROM notification_events
        this.__preparedStmtOfDeleteAllEvents = new MultiTableDeleteQuery(this, __db, 6);
    }

    @Override
    public void insertEvent(final ScheduledNotice event) {
        // Throws if this blocking call is made inside a suspending Room transaction.
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            // If the insert throws, setTransactionSuccessful is skipped and endTransaction in the
            // finally block rolls the transaction back.
            __insertionAdapterOfScheduledNotice.insert(event);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public void deleteAllEvents() {
        __db.assertNotSuspendingTransaction();
        // Acquired before the transaction begins; the outer finally releases it even when the
        // delete or the transaction fails.
        final SupportSQLiteStatement statement = __preparedStmtOfDeleteAllEvents.acquire();
        try {
            __db.beginTransaction();
            try {
                // The row count is ignored, so an empty table simply deletes nothing.
                statement.executeUpdateDelete();
                __db.setTransactionSuccessful();
            } finally {
                __db.endTransaction();
            }
        } finally {
            __preparedStmtOfDeleteAllEvents.release(statement);
        }
    }
}
