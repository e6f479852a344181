package com.yy.mobile.perf.scheduler;

/**
 * Contract for delayed tasks. The tokenRunner overloads tag a task so that removeTask can take it
 * out later. What priority values mean is up to each implementation.
 */
public interface TaskExecutor2 {
    /**
     * 把一个Runnable放入线程中延迟执行
     *
     * @param runnable
     * @param delayInMs
     */
    public void execute(Runnable runnable, long delayInMs);

    /**
     * 把一个Runnable放入线程中延迟执行，并标记优先级
     *
     * @param runnable
     * @param delayInMs
     * @param priority
     */
    public void execute(Runnable runnable, long delayInMs, int priority);

    /**
     * 把一个Runnable放入线程中延迟执行，并且标记此任务的Token：tokenRunner，以后可根据此Token
     * 将Runnable从线程中移除掉
     *
     * @param runnable
     * @param tokenRunner
     * @param delayInMs   延迟时间
     */
    public void execute(Runnable runnable, Runnable tokenRunner, long delayInMs);

    /**
     * 把一个Runnable放入线程中延迟执行，并且标记此任务的Token：tokenRunner；并标记优先级，
     * 以后可根据此Token将Runnable从线程中移除掉
     *
     * @param runnable
     * @param tokenRunner
     * @param delayInMs
     * @param priority
     */
    public void execute(Runnable runnable, Runnable tokenRunner, long delayInMs, int priority);

    /**
     * 将一个Runnable从线程池中移除掉
     *
     * @param runnable
     */
    public void removeTask(Runnable runnable);
}
