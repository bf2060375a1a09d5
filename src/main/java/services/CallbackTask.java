/*
 * A Runnable that, when run, calls onNext(null) on the observer it was made with. In the holder
 * test, an empty batch adds exactly one null report.
 */
package services;

/**
 * Reports a batch that had nothing to run: its observer gets a null result, as from an empty chain.
 * ObjectHolder passes kind 3, the only kind there is.
 */
public final class CallbackTask implements Runnable {
    public final FutureObserver observer;

    public CallbackTask(int kind, FutureObserver observer) {
        this.observer = observer;
    }

    @Override
    public void run() {
        observer.onNext(null);
    }
}
