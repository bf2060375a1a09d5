/*
 * Guards one OpenHelper with a closed flag: checkClosed throws once closed is set, and prepare
 * asks the helper for its writable database.
 */
package db;

import app.db.OpenHelper;

/**
 * Holds the open helper of one database; statements check with it before each use.
 */
public class DatabaseHolder {
    public final OpenHelper openHelper;
    /**
     * volatile, so that a close on one thread is seen by checkClosed on another.
     */
    public volatile boolean closed;

    public DatabaseHolder(OpenHelper openHelper) {
        this.openHelper = openHelper;
    }

    /**
     * Refuses any use once the database is closed.
     */
    public void checkClosed() {
        if (closed) {
            throw new IllegalStateException("Cannot use a closed database");
        }
    }

    /**
     * Opens the database, if it is not open yet, before a statement is compiled on it.
     */
    public void prepare() {
        openHelper.getWritableDatabase();
    }
}
