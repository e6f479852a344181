/*
 * Builds a fresh executor on each call, one kind per workload: four bounded pools for network, IO,
 * download and other business tasks, plus single-thread and scheduled executors. Every executor
 * gets its threads from NamedThreadFactory, so each pool's threads carry their own name prefix and
 * numbering. Nothing is cached, so each call creates a new pool that the caller owns and must shut
 * down, and calling a getter repeatedly multiplies threads.
 */
package com.ixtavio.cmn.an.threadpool;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/**
 * 线程池扩展类
 */
public final class ThreadPoolExecutors {

    /**
     * 默认空闲线程等待时长
     */
    private static final long KEEP_ALIVE_TIME = 60;

    /**
     * 单个线程配置名称
     */
    private static final String SINGLE_THREAD_NAME = "cmn_single";
    /**
     * 定时线程配置名称
     */
    private static final String SCHEDULE_THREAD_NAME = "cmn_schedule";


    /**
     * 网络线程配置名称
     */
    private static final String NET_THREAD_NAME = "cmn_net";


    /**
     * 网络线程池最小线程数
     */
    private static final int NET_CORE_POOL_SIZE = 3;

    /**
     * 网络线程池最大线程数
     */
    private static final int NET_MAX_POOL_SIZE = 5;

    /**
     * 网络线程池等待队列最大长度
     */
    private static final int NET_QUEUE_CAPACITY = 15;

    /**
     * IO任务线程池：##################################################################
     */

    /**
     * IO任务线程配置名称
     */
    private static final String IO_THREAD_NAME = "cmn_io";

    /**
     * IO任务线程池最小线程数
     */
    private static final int IO_CORE_POOL_SIZE = 3;

    /**
     * IO任务线程池最大线程数
     */
    private static final int IO_MAX_POOL_SIZE = 5;

    /**
     * IO任务但线程池等待队列最大长度
     */
    private static final int IO_QUEUE_CAPACITY = 20;

    /**
     * DL任务线程池：##################################################################
     */
    /**
     * DL任务线程配置名称
     */
    private static final String DL_THREAD_NAME = "cmn_dl";

    /**
     * DL任务线程池最小线程数
     */
    private static final int DL_CORE_POOL_SIZE = 5;

    /**
     * DL任务线程池最大线程数
     */
    private static final int DL_MAX_POOL_SIZE = 10;

    /**
     * DL任务但线程池等待队列最大长度
     */
    private static final int DL_QUEUE_CAPACITY = 25;
    
    /**
     * OTHER任务线程池：##################################################################
     */
    /**
     * OTHER任务线程配置名称
     */
    private static final String BIZ_THREAD_NAME = "cmn_biz";
    /**
     * OTHER任务线程池最小线程数
     */
    private static final int BIZ_CORE_POOL_SIZE = 3;

    /**
     * OTHER任务线程池最大线程数
     */
    private static final int BIZ_MAX_POOL_SIZE = 5;

    /**
     * OTHER任务但线程池等待队列最大长度
     */
    private static final int BIZ_QUEUE_CAPACITY = 15;

    /**
     * SCHEDULAR
     */
    private static final int SCHEDULE_POOL_SIZE = 1;

    /**
     * 获取网络任务线程池服务，DiscardPolicy，调用此方法需要close
     *
     * @return ExecutorService
     */
    public static ExecutorService getNetExecutorService() {

        // Tasks first fill the 3 core threads, then wait in the 15-slot queue, and only when the
        // queue is full do extra threads start, up to 5. So 3 running, 15 queued and 2 extra
        // running means 20 tasks held, and DiscardPolicy drops the 21st silently with no
        // exception. Extra threads end after 60 idle seconds while core threads stay.
        return new ThreadPoolExecutor(NET_CORE_POOL_SIZE, NET_MAX_POOL_SIZE,
                KEEP_ALIVE_TIME, TimeUnit.SECONDS,
                new LinkedBlockingQueue<Runnable>(NET_QUEUE_CAPACITY),
                new NamedThreadFactory(NET_THREAD_NAME),
                new ThreadPoolExecutor.DiscardPolicy());
    }

    /**
     * 获取IO任务线程池服务，DiscardPolicy，调用此方法需要close
     *
     * @return ExecutorService
     */
    public static ExecutorService getIOExecutorService() {

        // Same policy as the network pool: 3 core threads, 20 queued tasks and 2 extra threads
        // hold 25 tasks before further submissions are silently dropped.
        return new ThreadPoolExecutor(IO_CORE_POOL_SIZE, IO_MAX_POOL_SIZE,
                KEEP_ALIVE_TIME, TimeUnit.SECONDS,
                new LinkedBlockingQueue<Runnable>(IO_QUEUE_CAPACITY),
                new NamedThreadFactory(IO_THREAD_NAME),
                new ThreadPoolExecutor.DiscardPolicy());
    }

    /**
     * 获取下载任务线程池服务，DiscardPolicy，调用此方法需要close
     *
     * @return ExecutorService
     */
    public static ExecutorService getDLExecutorService() {

        // Larger limits: 5 core threads, 25 queued tasks and 5 extra threads hold 35 tasks, and
        // the 36th is discarded without notice.
        return new ThreadPoolExecutor(DL_CORE_POOL_SIZE, DL_MAX_POOL_SIZE,
                KEEP_ALIVE_TIME, TimeUnit.SECONDS,
                new LinkedBlockingQueue<Runnable>(DL_QUEUE_CAPACITY),
                new NamedThreadFactory(DL_THREAD_NAME),
                new ThreadPoolExecutor.DiscardPolicy());
    }

    /**
     * 获取其他任务线程池服务，DiscardPolicy，调用此方法需要close
     *
     * @return ExecutorService
     */
    public static ExecutorService getBizExecutorService() {

        // Same limits as the network pool, 20 tasks held in total, but its threads are named with
        // the cmn_biz prefix.
        return new ThreadPoolExecutor(BIZ_CORE_POOL_SIZE, BIZ_MAX_POOL_SIZE,
                KEEP_ALIVE_TIME, TimeUnit.SECONDS,
                new LinkedBlockingQueue<Runnable>(BIZ_QUEUE_CAPACITY),
                new NamedThreadFactory(BIZ_THREAD_NAME),
                new ThreadPoolExecutor.DiscardPolicy());
    }



    /**
     * 获取单独任务线程池服务，调用此方法需要close
     *
     * @return ExecutorService
     */
    public static ExecutorService getSingleExecutorService() {

        // Unlike the bounded pools, this has one thread and an unbounded queue, so tasks run one
        // at a time in submission order and none are discarded, but the backlog can grow without
        // limit.
        return Executors.newSingleThreadExecutor(new NamedThreadFactory(SINGLE_THREAD_NAME));
    }

    /**
     * 获取定时任务线程池服务，调用此方法需要close
     *
     * @return ScheduledExecutorService
     */
    public static ScheduledExecutorService getScheduleExecutorService() {

        // One scheduling thread runs all delayed and periodic tasks, so a long task postpones
        // every other due task until it finishes.
        return Executors.newScheduledThreadPool(SCHEDULE_POOL_SIZE, new NamedThreadFactory(SCHEDULE_THREAD_NAME));
    }

    /**
     * Separate single-thread executor whose first thread is named cmn_js_1; each call creates
     * another executor and thread.
     */
    public static ExecutorService getJsExecutorService() {
        return Executors.newSingleThreadExecutor(new NamedThreadFactory("cmn_js"));
    }

    /**
     * Same shape as the js executor, with threads named from the cmn_br prefix.
     */
    public static ExecutorService getBRExecutorService() {
        return Executors.newSingleThreadExecutor(new NamedThreadFactory("cmn_br"));
    }
}
