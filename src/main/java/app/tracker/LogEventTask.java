/*
 * A task for TrackerClient.submit that appends one event bundle to the client's events list. The
 * bundle is filled at construction, so run only adds it.
 */
package app.tracker;

import android.os.Bundle;

/**
 * Keeps an event in the client's event list.
 */
public final class LogEventTask implements Runnable {
    private final TrackerClient client;
    private final Bundle event = new Bundle();

    public LogEventTask(TrackerClient client, String origin, String name, Bundle params) {
        this.client = client;
        event.putString("origin", origin);
        event.putString("name", name);
        event.putBundle("params", params);
    }

    @Override
    public void run() {
        client.events.add(event);
    }
}
