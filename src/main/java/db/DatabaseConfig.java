package db;

/**
 * How a database is to be opened; a helper may forward its work to one.
 */
public interface DatabaseConfig {
}
