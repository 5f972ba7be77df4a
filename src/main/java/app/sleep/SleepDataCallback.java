package app.sleep;

/**
 * Receives the rows a {@link SleepDataQueryTask} loaded, on the task's thread.
 */
public interface SleepDataCallback {
    void accept(Object result);
}
