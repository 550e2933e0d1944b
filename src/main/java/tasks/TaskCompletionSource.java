/*
 * Settles the t_2 instance it creates only once, through either setResult or setException, and
 * then flushes the task's listener queue.
 */
package tasks;

import androidx.emoji2.text.t_2;

import queues.ListenerQueue;

public final class TaskCompletionSource {
    public final t_2 task;

    public TaskCompletionSource() {
        t_2 task = new t_2();
        this.task = task;
    }

    public final void setException(Exception exception) {
        t_2 task = this.task;
        // task.a is read and set under task.b's lock, so only the first of any number of calls to
        // either method stores a value; the flush runs after the lock is released.
        synchronized (task.b) {
            if (task.a) {
                return;
            }
            task.a = true;
            task.e_2 = exception;
        }
        ((ListenerQueue) task.c).flush(task);
    }

    public final void setResult(Object result) {
        t_2 task = this.task;
        synchronized (task.b) {
            if (task.a) {
                return;
            }
            task.a = true;
            task.d = result;
        }
        ((ListenerQueue) task.c).flush(task);
    }
}
