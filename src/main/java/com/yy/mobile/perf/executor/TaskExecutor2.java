package com.yy.mobile.perf.executor;

/**
 * Same methods as the scheduler package's TaskExecutor2, but a separate type, so neither can be
 * used where the other is expected.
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
     */
    public void execute(Runnable runnable, Runnable tokenRunner, long delayInMs, int priority);

    /**
     * 将一个Runnable从线程池中移除掉
     *
     * @param runnable
     */
    public void removeTask(Runnable runnable);
}
