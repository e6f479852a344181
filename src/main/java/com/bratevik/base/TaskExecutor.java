package com.bratevik.base;

/**
 * Queues SDK tasks that must not block the caller, such as reading device ids, on ProtoExecutor.
 */
public class TaskExecutor {
    private static final TaskExecutor sInstance = new TaskExecutor();

    public static TaskExecutor getInstance() {
        return sInstance;
    }

    public void addTask(Runnable task) {
        if (task != null) {
            ProtoExecutor.getInstance().execute(task);
        }
    }
}
