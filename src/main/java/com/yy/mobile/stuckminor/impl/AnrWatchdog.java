/*
 * Detects Looper messages that run longer than a timeout and reports a stack dump for them. Each
 * message start posts a delayed dump task to a private background HandlerThread, and each message
 * end cancels it, so the dump runs only if a message is still executing after timeoutMillis. The
 * dump covers the given thread, or every thread when none was given, and is prefixed with free
 * memory. It is delivered through a Handler bound to the constructing thread. The volatile stopped
 * flag lets the worker discard a dump once the message has ended.
 */
package com.yy.mobile.stuckminor.impl;

import android.app.ActivityManager;
import android.content.Context;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Process;

import com.yy.mobile.stuckminor.base.AnrStackListener;

import java.util.Iterator;
import java.util.Map;

/**
 * ANR监控，在单独的线程中抓取堆栈，不阻塞打印日志线程，监控到之后，会在创建者线程回调。
 */
class AnrWatchdog implements MsgExecuteListener {
    private Context mContext;
    private long timeoutMillis;
    private final Thread mainThread;
    private final Thread mThread;
    private AnrStackListener anrListener;
    private volatile boolean stopped = false;
    private HandlerThread handlerThread;
    private Handler workerHandler;
    /**
     * Created with the constructing thread's Looper, so that thread must have one; results are
     * posted back to it.
     */
    private Handler mHandler = new Handler();


    /**
     * Starts its own worker thread at once; stop() must be called to end that thread.
     */
    public AnrWatchdog(Context context, long timeoutMillis, Thread thread) {
        this.mContext = context;
        this.timeoutMillis = timeoutMillis;
        mThread = thread;
        // Kept so that dumpStackTraces can recognise an idle main thread.
        mainThread = Looper.getMainLooper().getThread();
        handlerThread = new HandlerThread("ANR HANDLER THREAD", Process.THREAD_PRIORITY_BACKGROUND);
        handlerThread.start();
        workerHandler = new Handler(handlerThread.getLooper());
    }

    public void setANRListener(AnrStackListener listener) {
        anrListener = listener;
    }

    @Override
    public void start(String msg, long startRealTime, long startCpuTime) {
        stopped = false;
        // Removing first keeps at most one dump pending and restarts the timeout for each new
        // message.
        workerHandler.removeCallbacks(stackDumper);
        workerHandler.postDelayed(stackDumper, timeoutMillis);
    }

    @Override
    public void end(String msg, long startRealTime, long startCpuTime, long consumeRealTime, long consumeCpuTime) {
        stopped = true;
        workerHandler.removeCallbacks(stackDumper);
    }

    private Runnable stackDumper = new Runnable() {
        @Override
        public void run() {
            generateStackTraces();
        }
    };

    private boolean dumpStackTraces(Thread t, StackTraceElement[] stes, StringBuilder stackTraces) {
        //check is main thread busy
        int index = 0;
        stackTraces.append(t.getName() + " " + t.getPriority() + " " + t.getState() + "\n");
        for (StackTraceElement ste : stes) {
            String trace = ste.toString();
            // Applies only when watching the main thread: if its top frame is nativePollOnce, the
            // Looper is waiting for work rather than stuck, so the dump is dropped.
            if (mThread == mainThread &&
                    index == 0 &&
                    "android.os.MessageQueue.nativePollOnce(Native Method)".equals(trace)) {
                return false;
            }
            stackTraces.append("  at " + trace).append("\n");
            index++;
        }
        stackTraces.append("\n");
        return true;
    }

    private void generateStackTraces() {
        final StringBuilder stackTraces = new StringBuilder();
        // A null thread selects a dump of every live thread; mThread is then null, so the idle
        // check in dumpStackTraces never triggers.
        if (mThread != null) {
            Thread t = mThread;
            StackTraceElement[] stes = t.getStackTrace();
            if (!dumpStackTraces(mThread, stes, stackTraces)) {
                return;
            }
        } else {
            Map<Thread, StackTraceElement[]> allStackTraces = Thread.getAllStackTraces();

            Iterator<Map.Entry<Thread, StackTraceElement[]>> it = allStackTraces.entrySet().iterator();
            while (it.hasNext()) {
                Map.Entry<Thread, StackTraceElement[]> e = it.next();
                Thread t = e.getKey();
                StackTraceElement[] stes = e.getValue();
                if (!dumpStackTraces(t, stes, stackTraces)) {
                    return;
                }
            }
        }

        // The message may have ended while the stacks were being collected; such a dump is
        // dropped.
        if (stopped) {
            return;
        }
        stackTraces.insert(0, "FreeMem:" + getFreeMemory() + "\n");
        // Runs on the creator thread, which is where the listener is read.
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                if (anrListener != null && stackTraces.length() > 0) {
                    anrListener.anrStack(stackTraces.toString());
                }
            }
        });

    }

    private long getFreeMemory() {
        if (mContext == null) {
            return 0;
        }
        ActivityManager.MemoryInfo mi = new ActivityManager.MemoryInfo();
        ActivityManager activityManager = (ActivityManager) mContext.getSystemService(Context.ACTIVITY_SERVICE);
        activityManager.getMemoryInfo(mi);
        // Converts bytes to MiB by integer division, e.g. 1610612736 / 1048576 = 1536.
        long availableMegs = mi.availMem / 1048576L;
        return availableMegs;
    }

    void stop() {
        stopped = true;
        workerHandler.removeCallbacks(stackDumper);
        // After quit the worker thread no longer runs posted tasks, so this instance cannot be
        // used again.
        handlerThread.quit();
    }
}
