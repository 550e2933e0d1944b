/*
 * Passes a settled t_2 to one listener on that listener's executor. The constructor used fixes
 * kind: 0 for a CompletionListener, 1 for a SuccessListener and 2 for a FailureListener.
 */
package tasks;

import androidx.emoji2.text.t_2;

import java.util.concurrent.Executor;

import callbacks.CompletionListener;

import v4.DispatchRunnable;

public final class TaskDispatcher implements CompletionHandler {
    // Selects which kind of listener this dispatcher serves.
    public final int kind;
    public final Object lock;
    public final Executor executor;
    public final Object listener;

    public TaskDispatcher(Executor executor, SuccessListener listener) {
        this.kind = 1;
        this.lock = new Object();
        this.executor = executor;
        this.listener = listener;
    }

    public TaskDispatcher(Executor executor, FailureListener listener) {
        this.kind = 2;
        this.lock = new Object();
        this.executor = executor;
        this.listener = listener;
    }

    public TaskDispatcher(v2.BackgroundExecutor executor, CompletionListener listener) {
        this.kind = 0;
        this.lock = new Object();
        this.executor = executor;
        this.listener = listener;
    }

    /**
     * Kind 0 dispatches for every task, while kinds 1 and 2 first filter on task.g(); any kind
     * other than 0 or 1 takes the failure path.
     */
    public final void onComplete(t_2 task) {
        switch (this.kind) {
            case 0:
                // The lock guards only the null check of listener. The DispatchRunnable, carrying
                // this dispatcher, the task and code 3, is executed after the lock is released.
                synchronized (this.lock) {
                    if ((CompletionListener)this.listener == null) {
                        return;
                    }
                }
                this.executor.execute(new DispatchRunnable(this, task, 3));
                return;
            case 1:
                dispatchSuccess(task);
                return;
            default:
                dispatchFailure(task);
                return;
        }
    }

    private final void dispatchSuccess(t_2 task) {
        // The success path returns when task.g() is true, the opposite of dispatchFailure, so each
        // task reaches at most one of the two.
        if (task.g()) {
            return;
        }
        synchronized (this.lock) {
            if ((SuccessListener)this.listener == null) {
                return;
            }
        }
        this.executor.execute(new DispatchRunnable(this, task, 4));
    }

    private final void dispatchFailure(t_2 task) {
        if (!task.g()) {
            return;
        }
        synchronized (this.lock) {
            if ((FailureListener)this.listener == null) {
                return;
            }
        }
        // The failure path hands the same runnable type the code 5, where success uses 4.
        this.executor.execute(new DispatchRunnable(this, task, 5));
    }
}
