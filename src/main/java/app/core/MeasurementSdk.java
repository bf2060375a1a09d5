/*
 * Holds the TrackerClient that the measurement bridge forwards its calls to; the client is fixed
 * at construction.
 */
package app.core;

import app.tracker.TrackerClient;

/**
 * The measurement SDK as the bridge sees it: the tracker client it hands every call to.
 */
public final class MeasurementSdk {
    public final TrackerClient client;

    public MeasurementSdk(TrackerClient client) {
        this.client = client;
    }
}
