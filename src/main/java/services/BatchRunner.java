/*
 * Fixes the executor at construction and leaves cleanUp to subclasses; the holder test sees it run
 * after a batch fails.
 */
package services;

import java.util.concurrent.Executor;

/**
 * Runs batches of futures on its executor, and cleans up after an error.
 */
public abstract class BatchRunner {
    public final Executor executor;

    protected BatchRunner(Executor executor) {
        this.executor = executor;
    }

    public abstract void cleanUp();
}
