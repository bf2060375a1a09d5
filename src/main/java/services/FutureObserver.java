/*
 * onNext may receive null, as CallbackTask sends for an empty batch.
 */
package services;

/**
 * Told of each value that arrives, or of the error that ends them.
 */
public interface FutureObserver {

    void onNext(Object value);

    void onError(Throwable error);
}
