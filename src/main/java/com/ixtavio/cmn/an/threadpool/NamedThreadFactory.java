/*
 * Creates threads named by a fixed prefix, an underscore and a per-factory atomic counter starting
 * at 1, so a factory built with "cmn_io" yields "cmn_io_1", "cmn_io_2" and so on. Each thread also
 * gets normal priority and the ImCallback instance as its uncaught-exception handler.
 */
package com.ixtavio.cmn.an.threadpool;

import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

public class NamedThreadFactory implements ThreadFactory {

    private AtomicInteger threadNumber;

    private String namePrefix;

    private static final String TAG = "ThreadFactoryImpl";

    /**
     * Separator between the name prefix and the thread number.
     */
    private static final char NAME_SEPARATOR = '_';

    public NamedThreadFactory(String name) {
        this.namePrefix = name + NAME_SEPARATOR;
        this.threadNumber = new AtomicInteger(0);
    }

    @Override
    public Thread newThread(Runnable r) {
        Thread t = new Thread(
                r,
                namePrefix + threadNumber.incrementAndGet());

        /**
         * 给新创建的泛线程添加异常回调
         */
        t.setUncaughtExceptionHandler(ImCallback.getInstance());
        t.setPriority(Thread.NORM_PRIORITY);
        return t;
    }
}
