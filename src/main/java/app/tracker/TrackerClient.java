/*
 * Keeps the tracker's state in memory: a name-keyed map of conditional property bundles and a list
 * of event bundles. The task classes change that state inside submit, which holds this object's
 * lock while the task runs, so changes and the synchronized queries never overlap. Queries filter
 * the stored bundles by origin and name prefix through matches.
 */
package app.tracker;

import android.os.Bundle;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * An in-memory tracker. Conditional user properties are kept by name; the active ones are the
 * user properties. Submitted tasks run in order on the caller's thread.
 */
public final class TrackerClient {
    /**
     * A LinkedHashMap keeps properties in first-insertion order, which is the order in which the
     * queries return them.
     */
    final Map<String, Bundle> conditionalProperties = new LinkedHashMap<>();
    /** Every event logged, as a bundle of "origin", "name" and "params". */
    public final List<Bundle> events = new ArrayList<>();

    public synchronized void submit(Runnable task) {
        task.run();
    }

    /** The stored properties of an origin whose names start with namePrefix; null matches any. */
    public synchronized List<Bundle> getConditionalUserProperties(String origin, String namePrefix) {
        List<Bundle> found = new ArrayList<>();
        for (Bundle property : conditionalProperties.values()) {
            if (matches(property, origin, namePrefix)) {
                found.add(property);
            }
        }
        return found;
    }

    /** Name and value of each active property that matches; internal ("_") names only on request. */
    public synchronized Map<String, Object> getUserProperties(String origin, String namePrefix, boolean includeInternal) {
        Map<String, Object> properties = new HashMap<>();
        for (Bundle property : conditionalProperties.values()) {
            String name = property.getString("name");
            if (property.getBoolean("active") && matches(property, origin, namePrefix)
                    && (includeInternal || !name.startsWith("_"))) {
                // The result is a HashMap with no defined order, unlike the list from
                // getConditionalUserProperties.
                properties.put(name, property.get("value"));
            }
        }
        return properties;
    }

    public synchronized int getUserPropertyCount(String origin) {
        // Counts every stored property of the origin, active or not; a null origin counts them
        // all.
        return getConditionalUserProperties(origin, null).size();
    }

    private static boolean matches(Bundle property, String origin, String namePrefix) {
        return (origin == null || origin.equals(property.getString("origin")))
                && (namePrefix == null || property.getString("name").startsWith(namePrefix));
    }
}
