/*
 * Keeps the list exactly as passed, without copying it.
 */
package services;

import java.util.List;

/**
 * Futures to be run one after another.
 */
public final class FutureBatch {
    public final List<ObservableFuture> futures;

    public FutureBatch(List<ObservableFuture> futures) {
        this.futures = futures;
    }
}
