/*
 * Appends a value as a quoted SQL literal. For example, equalsClause("name = ", "O'Neil") gives
 * name = 'O''Neil', since sqlEscapeString wraps the value in quotes and doubles its single quotes.
 */
package app.util;

import android.database.DatabaseUtils;

/**
 * Builds SQL selection text.
 */
public class SqlUtils {
    /**
     * The prefix (for example "contact_id = ") followed by the value as an escaped SQL string
     * literal.
     */
    public static String equalsClause(String prefix, String value) {
        return prefix + DatabaseUtils.sqlEscapeString(value);
    }
}
