/*
 * Abstract unchecked base for task errors, built from either a wrapped cause or a plain message.
 */
package tasks;

public abstract class TaskRuntimeException extends RuntimeException {
    public TaskRuntimeException(Exception exception) {
        super(exception);
    }

    public TaskRuntimeException(String message) {
        super(message);
    }
}
