/*
 * Holds process-wide executors in static fields. The cached pool creates threads as needed and
 * reuses idle ones.
 */
package services;

import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

/**
 * Executors shared by the whole process.
 */
public final class SharedExecutors {

    /**
     * Runs work off the caller's thread.
     */
    public static final Executor background = Executors.newCachedThreadPool();

    private SharedExecutors() {
    }
}
