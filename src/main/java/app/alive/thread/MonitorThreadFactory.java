/*
 * Creates pool threads in the security manager's thread group, or else the caller's, each named
 * prefix--N with N counting up from 1.
 */
package app.alive.thread;

import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

public class MonitorThreadFactory implements ThreadFactory {

    private static String NAME = "MontorThreadFactory";

    private final ThreadGroup group;//线程组
    private final AtomicInteger counter = new AtomicInteger(1);//原子自增id
    private String namePrefix;


    MonitorThreadFactory(String namePrefix) {
        SecurityManager sm = System.getSecurityManager();

        group = (sm != null) ? sm.getThreadGroup() : Thread.currentThread().getThreadGroup();
        this.namePrefix = namePrefix;
    }

    /**
     * 创建一个线程
     *
     * @param r 需要运行的任务
     * @return 创建好的线程
     */
    @Override
    public Thread newThread(Runnable r) {
        Thread t = new Thread(group, r,
                namePrefix + "--" + counter.getAndIncrement(),
                0);
        // A new thread inherits daemon status and priority from the thread creating it, so both
        // are reset to non-daemon and normal priority.
        if (t.isDaemon())
            t.setDaemon(false);
        if (t.getPriority() != Thread.NORM_PRIORITY)
            t.setPriority(Thread.NORM_PRIORITY);
        return t;
    }
}
