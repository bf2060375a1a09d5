/*
 * Works as a Guava AsyncFunction in a transformAsync chain. apply ignores the previous value and
 * returns the stored future, so each step waits on its own future only after the step before has
 * settled. The holder test sets the second future first and sees no report until the first
 * settles.
 */
package services;

import com.google.common.util.concurrent.AsyncFunction;
import com.google.common.util.concurrent.ListenableFuture;

/**
 * One step of a batch: once the step before has settled, the chain waits for this step's future.
 * The runner and observer are left to the batch's end (CompletionCallback); ObjectHolder passes kind 0.
 */
public final class ChainStep implements AsyncFunction<Object, Object> {
    public final ObservableFuture future;

    public ChainStep(BatchRunner runner, FutureObserver observer, ObservableFuture future, int kind) {
        this.future = future;
    }

    @Override
    public ListenableFuture<Object> apply(Object previous) {
        return future;
    }
}
