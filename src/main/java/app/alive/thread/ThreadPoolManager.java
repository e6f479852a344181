/*
 * Lazily creates one shared manager holding a single-thread pool with a five-slot queue, and
 * rebuilds that pool when a task arrives and the pool is no longer running. Tasks beyond the queue
 * are logged and not run by RejectionLogger; destroy shuts the pool down and clears the singleton,
 * so the next getInstance builds a fresh manager.
 */
package app.alive.thread;

import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/**
 * 线程池管理
 *
 */

public class ThreadPoolManager {

    private static final String LOG_TAG = "MonitorThreadPoolManager";

    /**
     * volatile so the unlocked first check in getInstance sees a fully built manager.
     */
    private static volatile ThreadPoolManager instance;

    private static final long KEEP_ALIVE_SECONDS = 300;//线程池中超过核心线程数目的空闲线程最大存活时间；可以allowCoreThreadTimeOut(true)使得核心线程有效时间
    private static final int QUEUE_CAPACITY = 5;//缓存队列数目
    private static final int POOL_SIZE = 1;//线程池大小

    private ExecutorWrapper poolWrapper = null;

    private ThreadPoolManager() {
        createPool(); // 默认创建线程池
    }

    /**
     * 单例方式获取线程池管理器
     */
    public static ThreadPoolManager getInstance() {
        if (null == instance) {
            synchronized (ThreadPoolManager.class) {
                if (null == instance) {
                    instance = new ThreadPoolManager();
                }
            }
        }
        return instance;
    }

    private void createPool() {
        ExecutorService executor;

        RejectionLogger rejectionLogger = new RejectionLogger();

        // Builds only when there is no pool or the old one is shut down, so calling it on a live
        // pool keeps that pool.
        if (null == poolWrapper || !poolWrapper.isRunning()) {
            //线程工厂
            MonitorThreadFactory threadFactory = new MonitorThreadFactory("SoHUAliveThead");
            /**
             * 在内部，构造方法最终都调用ThreadPoolExecutor()，需要的参数如下：
             *
             * @int corePoolSize 核心池的大小
             * @int maximumPoolSize 线程池容许创建的最大线程数
             * @int keepAliveTime 当线程空闲时，保持存活的时间
             */
            ArrayBlockingQueue<Runnable> queue = new ArrayBlockingQueue<>(QUEUE_CAPACITY);
            executor = new ThreadPoolExecutor(POOL_SIZE, POOL_SIZE,
                    KEEP_ALIVE_SECONDS, TimeUnit.SECONDS,
                    queue, threadFactory, rejectionLogger);
            //core线程空闲超过存活时间也会终止
            ((ThreadPoolExecutor) executor).allowCoreThreadTimeOut(true);
            //将线程池包装成自定义的ExecutorWrapper
            poolWrapper = new ExecutorWrapper(executor, "SOHU_THREAD_POOL");
        }
    }

    /**
     * 在线程池中执行runnable
     *
     * @param runnable 需要运行的任务
     */
    public void execute(Runnable runnable) {
        if (runnable == null) {
            return;
        }
        synchronized (ThreadPoolManager.class) {
            // A wrapper whose executor was shut down is replaced before submitting, so execute
            // after a shutdown still runs the task.
            if (null != poolWrapper && poolWrapper.isRunning()) {
                poolWrapper.execute(runnable);
            } else {
                createPool();
                poolWrapper.execute(runnable);
            }
        }
    }

    /**
     * 消灭线程池
     */
    public static synchronized void destroy() {
        if (null != instance) {
            if (null != instance.poolWrapper) {
                instance.poolWrapper.shutdown();
                instance.poolWrapper = null;
            }

            instance = null;
        }
    }

}
