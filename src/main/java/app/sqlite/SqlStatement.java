/*
 * Adapts an Android SQLiteStatement to ProgramBinder, so a BindableProgram can bind its arguments
 * into a compiled statement. Each method forwards to the statement's bind method of the same type,
 * at the same index.
 */
package app.sqlite;

import android.database.sqlite.SQLiteStatement;

/**
 * A compiled statement that takes its arguments through {@link ProgramBinder}.
 */
public final class SqlStatement implements ProgramBinder {
    public final SQLiteStatement statement;

    public SqlStatement(SQLiteStatement statement) {
        this.statement = statement;
    }

    @Override
    public void bindNull(int index) {
        statement.bindNull(index);
    }

    @Override
    public void bindLong(int index, long value) {
        statement.bindLong(index, value);
    }

    @Override
    public void bindDouble(double value, int index) {
        // SQLiteStatement takes the index first, so the two arguments are swapped here.
        statement.bindDouble(index, value);
    }

    @Override
    public void bindString(int index, String value) {
        statement.bindString(index, value);
    }

    @Override
    public void bindBlob(int index, byte[] value) {
        statement.bindBlob(index, value);
    }
}
