/*
 * Two static helpers on Android Bundles: a typed read that falls back to a default, and a write
 * that stores a property value as a long, double or string.
 */
package app.measurement;

import android.os.Bundle;

/**
 * Bundle helpers of the measurement bridge: a typed read with a default, and a property value
 * written under "value" by its type.
 */
public final class BundleValues {

    /** The value under key, or defaultValue when there is none; a value of another type throws. */
    public static <T> T get(Bundle bundle, String key, Class<T> type, T defaultValue) {
        Object value = bundle.get(key);
        // A missing key and a key stored with a null value both give defaultValue.
        return value == null ? defaultValue : type.cast(value);
    }

    /** Longs and doubles stay numbers; any other value is stored as its text. */
    public static void putValue(Bundle bundle, Object value) {
        if (value instanceof Long) {
            bundle.putLong("value", (Long) value);
        } else if (value instanceof Double) {
            bundle.putDouble("value", (Double) value);
        } else {
            // Any other type, Integer included, goes through toString, so an Integer 5 is stored
            // as the string "5". A null value throws here.
            bundle.putString("value", value.toString());
        }
    }
}
