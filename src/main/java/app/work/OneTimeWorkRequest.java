/*
 * A work request built from a Builder for a worker class; the constructor passes the builder's
 * workId, workSpec and tags on to WorkRequest.
 */
package app.work;

import androidx.work.ListenableWorker;

/**
 * A request to run a worker once.
 */
public final class OneTimeWorkRequest extends WorkRequest {

    public OneTimeWorkRequest(Builder builder) {
        super(builder.workId, builder.workSpec, builder.tags);
    }

    /**
     * Builds one-time requests for a worker class.
     */
    public static final class Builder extends WorkRequest.Builder<Builder, OneTimeWorkRequest> {

        public Builder(Class<? extends ListenableWorker> workerClass) {
            super(workerClass);
        }
    }
}
