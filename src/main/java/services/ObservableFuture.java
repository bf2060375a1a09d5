/*
 * Forwards every Future and listener call to the wrapped ListenableFuture; the subclass only fixes
 * the value type to Object.
 */
package services;

import com.google.common.util.concurrent.ForwardingListenableFuture;
import com.google.common.util.concurrent.ListenableFuture;

/**
 * A Guava future of any value, as batches and {@link FutureUtils} pass them around.
 */
public final class ObservableFuture extends ForwardingListenableFuture.SimpleForwardingListenableFuture<Object> {

    public ObservableFuture(ListenableFuture<Object> future) {
        super(future);
    }
}
