package app.database.queries

import androidx.sqlite.db.SupportSQLiteStatement

/**
 * Passes on the bindings of the first [count] parameters, those of an update's SET list, and
 * drops those of its WHERE key, so that an update adapter's bind fills an insert of the same
 * columns.
 */
class SetColumnsStatement(
    private val statement: SupportSQLiteStatement,
    private val count: Int,
) : SupportSQLiteStatement by statement {
    override fun bindNull(index: Int) {
        if (index <= count) statement.bindNull(index)
    }

    override fun bindLong(index: Int, value: Long) {
        if (index <= count) statement.bindLong(index, value)
    }

    override fun bindDouble(index: Int, value: Double) {
        if (index <= count) statement.bindDouble(index, value)
    }

    override fun bindString(index: Int, value: String) {
        if (index <= count) statement.bindString(index, value)
    }

    override fun bindBlob(index: Int, value: ByteArray) {
        if (index <= count) statement.bindBlob(index, value)
    }
}
