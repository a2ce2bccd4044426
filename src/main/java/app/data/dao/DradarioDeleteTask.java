/*
 * Runs one prepared statement from the symptoms DAO with a code and a start date bound, inside its
 * own transaction, and returns Unit.
 */
package app.data.dao;

import app.serialization2.DateConverters;

import java.time.LocalDate;
import java.util.concurrent.Callable;

import kotlin.Unit;

public final class DradarioDeleteTask implements Callable {
    public final int code;
    public final LocalDate startDate;

    public final SymptomsDao_Impl dao;

    public DradarioDeleteTask(SymptomsDao_Impl dao, int code, LocalDate startDate) {
        this.dao = dao;
        this.code = code;
        this.startDate = startDate;
    }

    @Override // java.util.concurrent.Callable
    public final Object call() {
        // Parameters are bound before the transaction opens; position 1 takes the code.
        androidx.sqlite.db.SupportSQLiteStatement boundStatement = this.dao.statement.c();
        boundStatement.bindLong(1, this.code);
        this.dao.converter.getClass();
        Long startDateValue = DateConverters.fromLocalDate(this.startDate);
        if (startDateValue == null) {
            // A null conversion binds SQL NULL at position 2 instead of a number.
            boundStatement.bindNull(2);
        } else {
            boundStatement.bindLong(2, startDateValue.longValue());
        }
        try {
            this.dao.database.beginTransaction();
            try {
                boundStatement.executeUpdateDelete();
                this.dao.database.setTransactionSuccessful();
                return Unit.INSTANCE;
            } finally {
                this.dao.database.endTransaction();
            }
        } finally {
            // The outer finally hands the statement back even when the update or the transaction
            // throws.
            this.dao.statement.release(boundStatement);
        }
    }
}
