/*
 * Throws NullPointerException through Objects.requireNonNull when the value is null, and does
 * nothing otherwise.
 */
package app.checks;

import java.util.Objects;

/**
 * Argument checks that fail at once on null.
 */
public final class NullChecks {

    public static void checkNotNull(Object value) {
        Objects.requireNonNull(value);
    }
}
