/*
 * The open-and-close contract that a DatabaseHolder wraps; getWritableDatabase hands out the
 * database to write to.
 */
package app.db;

/**
 * Opens and closes one database.
 */
public interface OpenHelper {

    String getDatabaseName();

    void setWriteAheadLoggingEnabled(boolean enabled);

    WritableDatabase getWritableDatabase();

    void close();
}
