package scheduler.core;

import annotations.NonNull;

/**
 * A task provider interface.
 */
public interface TaskProvider {

    /**
     * Provides the task to run.
     * @return the Runnable instance, never null.
     */
    @NonNull
    Runnable provide();
}
