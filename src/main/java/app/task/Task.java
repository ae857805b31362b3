package app.task;

/**
 * A unit of scheduled work, named by its id, run on the main thread or off it.
 */
public abstract class Task {
    /**
     * These fields are package-private and are fixed when the task is built.
     */
    final String taskId;
    final boolean runsInMain;

    protected Task(String taskId, boolean runsInMain) {
        this.taskId = taskId;
        this.runsInMain = runsInMain;
    }

    /** Runs the work; the result is the delay before the next run, or -1 for none. */
    public abstract long getDelayMillis();
}
