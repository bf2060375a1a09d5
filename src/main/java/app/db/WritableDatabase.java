package app.db;

/**
 * A database open for writing, as an {@link OpenHelper} hands it out.
 */
public interface WritableDatabase {
}
