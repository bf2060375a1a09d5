/*
 * A Guava FutureCallback for the last step of a batch. Success passes the value to
 * FutureObserver.onNext. Failure goes to onError, and a CleanupTask for the BatchRunner is then
 * queued.
 */
package callbacks;

import com.google.common.util.concurrent.FutureCallback;

import services.BatchRunner;
import services.CleanupTask;
import services.FutureObserver;
import services.SharedExecutors;

/**
 * Reports the end of a batch: the last step's value to the observer, or its failure to the observer
 * and then the runner's clean-up on the shared background executor.
 */
public final class CompletionCallback implements FutureCallback<Object> {
    public final BatchRunner runner;
    public final FutureObserver observer;

    public CompletionCallback(BatchRunner runner, FutureObserver observer) {
        this.runner = runner;
        this.observer = observer;
    }

    @Override
    public void onSuccess(Object result) {
        observer.onNext(result);
    }

    @Override
    public void onFailure(Throwable failure) {
        observer.onError(failure);
        // The clean-up is queued only after the observer has been told, and it runs on the
        // background executor rather than on the thread that reports the failure.
        SharedExecutors.background.execute(new CleanupTask(1, runner));
    }
}
