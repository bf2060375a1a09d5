/*
 * A Runnable that calls cleanUp on its runner, so cleanup can be handed to an executor; the holder
 * test sees it after the error report.
 */
package services;

/**
 * Has a runner clean up. ObjectHolder passes kind 1, the only kind.
 */
public final class CleanupTask implements Runnable {
    public final BatchRunner runner;

    public CleanupTask(int kind, BatchRunner runner) {
        this.runner = runner;
    }

    @Override
    public void run() {
        runner.cleanUp();
    }
}
