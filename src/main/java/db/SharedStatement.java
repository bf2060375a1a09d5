/*
 * Caches one compiled statement for the subclass's SQL and lends it to one caller at a time,
 * tracked by inUse. Callers pair acquire with release. A caller that arrives while the cached
 * statement is lent out gets a freshly compiled one, which release ignores.
 */
package db;

import app.sqlite.SqlDatabase;
import app.sqlite.SqlStatement;
import java.util.concurrent.atomic.AtomicBoolean;

public abstract class SharedStatement {
    public final DatabaseHolder database;
    public final AtomicBoolean inUse = new AtomicBoolean(false);
    public volatile SqlStatement statement;

    public SharedStatement(DatabaseHolder database) {
        this.database = database;
    }

    public abstract String createSql();

    // Hands out the cached statement when it is free, otherwise compiles a fresh one
    public SqlStatement acquire() {
        database.checkClosed();
        // compareAndSet lets exactly one caller claim the cached statement; it is compiled lazily
        // on the first claim and kept afterwards.
        if (inUse.compareAndSet(false, true)) {
            if (statement == null) {
                String sql = createSql();
                database.checkClosed();
                database.prepare();
                SqlDatabase db = (SqlDatabase) database.openHelper.getWritableDatabase();
                statement = new SqlStatement(db.database.compileStatement(sql));
            }
            return statement;
        }
        // The cached statement is busy, so a new one is compiled from the same SQL and is not
        // stored.
        String sql = createSql();
        database.checkClosed();
        database.prepare();
        SqlDatabase db = (SqlDatabase) database.openHelper.getWritableDatabase();
        return new SqlStatement(db.database.compileStatement(sql));
    }

    public void release(SqlStatement statement) {
        // Reference comparison means only the cached instance frees the flag; passing a freshly
        // compiled statement leaves inUse unchanged.
        if (statement == this.statement) {
            inUse.set(false);
        }
    }
}
