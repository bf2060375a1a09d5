/*
 * Mutable conditions for a work request: three device-state flags and a set of content URIs whose
 * changes trigger the work. The copy constructor gives each copy its own trigger set.
 */
package app.work;

import android.net.Uri;

import java.util.HashSet;
import java.util.Set;

/**
 * Conditions a request waits for before it runs; none are set in a new one.
 */
public final class Constraints {
    public final ContentUriTriggers contentUriTriggers = new ContentUriTriggers();
    public boolean requiresBatteryNotLow;
    public boolean requiresCharging;
    public boolean requiresDeviceIdle;

    public Constraints() {
    }

    /**
     * Copies the other constraints, triggers included, so that changing one leaves the other.
     */
    public Constraints(Constraints other) {
        // contentUriTriggers is final and created per instance, so the copy fills its own set;
        // only the Uri elements are shared.
        contentUriTriggers.triggers.addAll(other.contentUriTriggers.triggers);
        requiresBatteryNotLow = other.requiresBatteryNotLow;
        requiresCharging = other.requiresCharging;
        requiresDeviceIdle = other.requiresDeviceIdle;
    }

    /**
     * Content URIs whose changes start the work.
     */
    public static final class ContentUriTriggers {
        public final Set<Uri> triggers = new HashSet<>();
    }
}
