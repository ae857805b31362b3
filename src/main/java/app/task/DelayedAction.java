/*
 * Task that runs its callback whenever getDelayMillis is asked for the delay and then reports -1;
 * label and repeating are stored for other code.
 */
package app.task;

import kotlin.jvm.functions.Function0;

public final class DelayedAction extends Task {
    final Function0 callback;
    final String label;
    final boolean repeating;

    public DelayedAction(Function0 callback, String label, boolean repeating, String taskId, boolean runsInMain) {
        super(taskId, runsInMain);
        this.callback = callback;
        this.label = label;
        this.repeating = repeating;
    }

    @Override
    public long getDelayMillis() {
        callback.invoke();
        return -1L;
    }
}
