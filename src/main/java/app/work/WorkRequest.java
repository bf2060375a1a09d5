/*
 * Holds a work request's id, WorkSpec and tag set. The builder creates a random id and a spec
 * tagged with the worker class name, and build produces a OneTimeWorkRequest from the builder.
 * After building, the builder moves to a new id and a copied spec, so it can produce further
 * requests without sharing state with the one already built.
 */
package app.work;

import android.os.Build;

import androidx.work.ListenableWorker;

import java.util.HashSet;
import java.util.Set;
import java.util.UUID;

import workmodel.WorkSpec;

public abstract class WorkRequest {
    public Set<String> tags;
    public UUID workId;
    public WorkSpec workSpec;

    public WorkRequest(UUID id, WorkSpec work, HashSet<String> tags) {
        this.workId = id;
        this.workSpec = work;
        this.tags = tags;

    }

    public abstract static class Builder<B extends WorkRequest.Builder<?, ?>, W extends WorkRequest> {
        public WorkSpec workSpec;
        public HashSet<String> tags;
        public UUID workId;

        /**
         * The worker's class name serves both as the spec's worker name and as the first tag.
         */
        public Builder(Class<? extends ListenableWorker> workerClass) {
            this.workId = UUID.randomUUID();
            this.workSpec = new WorkSpec(this.workId.toString(), workerClass.getName());
            this.tags = new HashSet<>();
            String name = workerClass.getName();
            this.tags.add(name);
        }

        /**
         * this is cast to OneTimeWorkRequest.Builder, so calling build on any other builder
         * subclass throws ClassCastException.
         */
        public final OneTimeWorkRequest build() {
            OneTimeWorkRequest.Builder builder = (OneTimeWorkRequest.Builder) this;
            // The request is created before validation, so an invalid expedited request is
            // discarded when the exception is thrown.
            OneTimeWorkRequest request = new OneTimeWorkRequest(builder);
            Constraints constraints = workSpec.constraints;
            // Expedited work may only carry network and storage constraints
            boolean hasContentTriggers = Build.VERSION.SDK_INT >= 24
                    && constraints.contentUriTriggers.triggers.size() > 0;
            boolean unsupported = hasContentTriggers || constraints.requiresBatteryNotLow
                    || constraints.requiresCharging || constraints.requiresDeviceIdle;
            if (workSpec.expedited && unsupported) {
                throw new IllegalArgumentException("Expedited jobs only support network and storage constraints");
            }
            // The builder gets a fresh id and spec copy for the next request
            workId = UUID.randomUUID();
            workSpec = new WorkSpec(workSpec);
            workSpec.id = workId.toString();
            return request;
        }
    }
}
