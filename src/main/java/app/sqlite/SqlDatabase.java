/*
 * Wraps an Android SQLiteDatabase so that it can be handed out as a WritableDatabase.
 */
package app.sqlite;

import android.database.sqlite.SQLiteDatabase;

import app.db.WritableDatabase;

/**
 * A writable SQLite database.
 */
public final class SqlDatabase implements WritableDatabase {
    public final SQLiteDatabase database;

    public SqlDatabase(SQLiteDatabase database) {
        this.database = database;
    }
}
