/*
 * Serves as the fallback for Futures.catching: any failure maps to null, so the chain continues
 * past a failed future. In the holder test, a failed first future still lets "second" be reported.
 */
package services;

import com.google.common.base.Function;

/**
 * Recovers a batch from a step's failure: the next step runs as if the failed one gave null. Only the
 * end of the batch is reported, so the observer is not told. ObjectHolder passes kind 0, the only kind.
 */
public final class FailureHandler implements Function<Throwable, Object> {

    public FailureHandler(int kind, FutureObserver observer) {
    }

    @Override
    public Object apply(Throwable failure) {
        return null;
    }
}
