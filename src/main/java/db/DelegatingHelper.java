/*
 * Implements OpenHelper so that every operation throws: the database calls raise
 * NullPointerException, and copyDatabaseFile raises IllegalStateException without touching the
 * destination.
 */
package db;

import app.db.OpenHelper;
import app.db.WritableDatabase;
import java.io.File;
import java.io.IOException;

/**
 * Open helper without anything to forward to; its database calls fail with a
 * {@link NullPointerException}.
 */
public final class DelegatingHelper implements OpenHelper {

    public DatabaseConfig delegate;

    public boolean opened;

    @Override
    public String getDatabaseName() {
        throw new NullPointerException();
    }

    @Override
    public void setWriteAheadLoggingEnabled(boolean enabled) {
        throw new NullPointerException();
    }

    @Override
    public synchronized WritableDatabase getWritableDatabase() {
        // ensureOpen always throws, so opened never becomes true and every call to
        // getWritableDatabase repeats the same path and fails the same way.
        if (!opened) {
            ensureOpen();
            opened = true;
        }
        throw new NullPointerException();
    }

    @Override
    public synchronized void close() {
        throw new NullPointerException();
    }

    public void ensureOpen() {
        getDatabaseName();
        throw new NullPointerException();
    }

    public void copyDatabaseFile(File destination) throws IOException {
        throw new IllegalStateException("copyFromAssetPath and copyFromFile == null!");
    }
}
