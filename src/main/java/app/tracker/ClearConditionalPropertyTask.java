/*
 * A task for TrackerClient.submit that deletes one conditional user property, by name, from the
 * client's map.
 */
package app.tracker;

import android.os.Bundle;

/**
 * Removes the named conditional user property. The event name and params of a clear are taken
 * but not logged: the bridge passes neither.
 */
public final class ClearConditionalPropertyTask implements Runnable {
    private final TrackerClient client;
    private final String name;

    public ClearConditionalPropertyTask(TrackerClient client, String name, String eventName, Bundle eventParams) {
        this.client = client;
        this.name = name;
    }

    @Override
    public void run() {
        // Removing a name that is not stored leaves the map unchanged.
        client.conditionalProperties.remove(name);
    }
}
