/*
 * Receives the arguments of an SQL program by 1-based position; bindDouble takes the value before
 * the index, unlike the other methods.
 */
package app.sqlite;

/**
 * Takes the arguments of a program, each at its 1-based position.
 */
public interface ProgramBinder {

    void bindNull(int index);

    void bindLong(int index, long value);

    void bindDouble(double value, int index);

    void bindString(int index, String value);

    void bindBlob(int index, byte[] value);
}
