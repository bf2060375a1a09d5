/*
 * Thread factory that names each new thread with a fixed prefix and a per-factory counter. The
 * boolean chosen at construction picks the prefix.
 */
package app.work;

import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

public final class WorkerThreadFactory implements ThreadFactory {
    public final boolean useWmPrefix;
    public final AtomicInteger threadCount;

    @Override
    public final Thread newThread(Runnable runnable) {
        String threadPrefix;

        if (useWmPrefix) {
            threadPrefix = "WM.task-";
        }
        else {
            threadPrefix = "androidx.work-";
        }

        // incrementAndGet makes the numbers start at 1 and stay unique under concurrent calls; for
        // example, the first thread from new WorkerThreadFactory(true) is named "WM.task-1".
        int threadNumber = threadCount.incrementAndGet();
        String threadFullName = new StringBuilder(threadPrefix)
                .append(threadNumber).toString();

        return new Thread(runnable, threadFullName);
    }

    public WorkerThreadFactory(boolean useWmPrefix) {
        this.useWmPrefix = useWmPrefix;
        // Each factory has its own counter, so two factories can both produce a thread numbered 1.
        threadCount = new AtomicInteger(0);
    }
}
