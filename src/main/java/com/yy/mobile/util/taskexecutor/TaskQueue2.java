package com.yy.mobile.util.taskexecutor;

/**
 * A queue that runs its tasks one after another, each after its delay, at the given thread
 * priority; finishCallback runs after the task.
 */
public interface TaskQueue2 {

    void execute(Runnable task, long delay);

    void execute(Runnable task, long delay, int priority);

    void execute(Runnable task, Runnable finishCallback, long delay);

    void execute(Runnable task, Runnable finishCallback, long delay, int priority);

    void removeTask(Runnable task);
}
