/*
 * A task for TrackerClient.submit that stores a property bundle in the client's map, keyed by the
 * bundle's "name" string. Replacing an existing name keeps that name's first place in the map's
 * order.
 */
package app.tracker;

import android.os.Bundle;

/**
 * Stores a conditional user property, replacing any of the same name.
 */
public final class ConditionalPropertyTask implements Runnable {
    private final TrackerClient client;
    private final Bundle property;

    public ConditionalPropertyTask(TrackerClient client, Bundle property) {
        this.client = client;
        this.property = property;
    }

    @Override
    public void run() {
        client.conditionalProperties.put(property.getString("name"), property);
    }
}
