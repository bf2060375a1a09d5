/*
 * Static helpers that call Guava's Futures methods and wrap each result in an ObservableFuture, so
 * batch code can chain without casting. The private constructor prevents instances.
 */
package services;

import com.google.common.base.Function;
import com.google.common.util.concurrent.AsyncFunction;
import com.google.common.util.concurrent.FutureCallback;
import com.google.common.util.concurrent.Futures;

import java.util.concurrent.Executor;

/**
 * Guava's future chaining for {@link ObservableFuture}s.
 */
public final class FutureUtils {

    private FutureUtils() {
    }

    public static ObservableFuture immediate(Object value) {
        return new ObservableFuture(Futures.immediateFuture(value));
    }

    public static <X extends Throwable> ObservableFuture catching(ObservableFuture input, Class<X> type,
            Function<? super X, Object> fallback, Executor executor) {
        // Only failures of the given type or its subtypes go to fallback, which runs on executor;
        // other failures and successes pass through unchanged.
        return new ObservableFuture(Futures.catching(input, type, fallback, executor));
    }

    public static ObservableFuture transformAsync(ObservableFuture input, AsyncFunction<Object, Object> step,
            Executor executor) {
        // step runs on executor once input succeeds. If input fails, step is skipped and the
        // result fails with the same cause.
        return new ObservableFuture(Futures.transformAsync(input, step, executor));
    }

    public static void addCallback(ObservableFuture future, FutureCallback<Object> callback, Executor executor) {
        // The callback's onSuccess or onFailure runs on executor once the future settles, at once
        // if it is already done.
        Futures.addCallback(future, callback, executor);
    }
}
