/*
 * Holds two shared executors, built once when the class loads, for task code to reuse.
 */
package tasks;

import app.handlers.BlockingExecutor;

public abstract class TaskExecutors {
    public static final v2.BackgroundExecutor backgroundExecutor = new v2.BackgroundExecutor(2);
    public static final BlockingExecutor blockingExecutor = new BlockingExecutor(4);
}
