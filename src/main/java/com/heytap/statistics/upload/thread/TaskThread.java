/*
 * Runs a background looper thread that takes distinct non-null tasks from a queue, hands each to
 * the subclass's onTask on that thread, and stops itself after a quiet period. addTask queues a
 * task, cancels any pending shutdown and schedules a processing message after the given delay. The
 * handler callback drains the queue and, once it is empty, schedules an idle message after
 * getIdelMillis. That idle message quits the looper, marks the thread finished and calls
 * onFinishThread. start must run before addTask, because the handler is created there.
 */
package com.heytap.statistics.upload.thread;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;

import java.util.LinkedList;
import java.util.Queue;

public abstract class TaskThread<T> extends HandlerThread {
    private static final int MSG_IDEL = 100;
    private static final int MSG_NEW_TASK = MSG_IDEL + 1;
    private Handler mHandler;
    private Queue<T> mTaskQueue = new LinkedList<>();
    /**
     * Static, so this one lock guards the queues of every TaskThread instance, not only this one.
     */
    private static final Object TASK_LOCK = new Object();
    private final Object mStateLock = new Object();
    private volatile boolean isFinished;

    protected TaskThread(String name) {
        super(name);
    }

    @Override
    public void start() {
        super.start();
        // HandlerThread.getLooper waits until the started thread has prepared its looper, so the
        // handler is bound to this thread.
        Looper looper = getLooper();
        mHandler = new Handler(looper, mCallback);
    }

    protected abstract void onTask(T object);

    protected abstract long getIdelMillis();

    protected void onFinishThread() {
    }

    /**
     * A pending processing message keeps its original delay: adding with 5000 ms and then with 0
     * ms still waits for the first. Null and duplicate tasks change nothing.
     */
    public synchronized void addTask(T object, long delayTime) {
        if (isFinished()) {
            throw new IllegalThreadStateException("Thread has died.");
        }
        if (addTask(object)) {
            if (mHandler.hasMessages(MSG_IDEL)) {
                mHandler.removeMessages(MSG_IDEL);
            }

            if (!mHandler.hasMessages(MSG_NEW_TASK)) {
                mHandler.sendEmptyMessageDelayed(MSG_NEW_TASK, delayTime);
            }
        }
    }

    public void cleanAllTask() {
        synchronized (TASK_LOCK) {
            if (mTaskQueue != null) {
                mTaskQueue.clear();
            }
        }
    }

    private boolean addTask(T object) {
        synchronized (TASK_LOCK) {
            boolean result = false;
            if (object != null && !mTaskQueue.contains(object)) {
                result = mTaskQueue.offer(object);
            }
            return result;
        }
    }

    private boolean hasTask() {
        synchronized (TASK_LOCK) {
            return mTaskQueue != null && !mTaskQueue.isEmpty();
        }
    }

    private T pollTask() {
        T result = null;
        synchronized (TASK_LOCK) {
            if (mTaskQueue != null && !mTaskQueue.isEmpty()) {
                result = mTaskQueue.poll();
            }
        }
        return result;
    }

    private Handler.Callback mCallback = new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            switch (msg.what) {
                case MSG_IDEL:
                    exit();
                    return true;
                case MSG_NEW_TASK:
                    // Tasks added while onTask runs are also drained here; each time the queue is
                    // found empty, an idle message is scheduled.
                    while (hasTask()) {
                        T task = null;
                        try {
                            task = pollTask();
                        } catch (Exception e) {
                        }
                        if (task != null) {
                            onTask(task);
                        }
                        if (!hasTask()) {
                            long delay = getIdelMillis();
                            mHandler.sendEmptyMessageDelayed(MSG_IDEL, delay);
                        }
                    }
                    return true;
            }
            return false;
        }
    };

    private synchronized void exit() {
        // The queue is checked again so the looper is not quit while work waits; once finished,
        // addTask throws.
        if (!isFinished() && !hasTask()) {
            Looper looper = getLooper();
            if (looper != null) {
                setFinished(true);
                looper.quit();
                onFinishThread();
            }
        }
    }

    private void setFinished(boolean finished) {
        synchronized (mStateLock) {
            isFinished = finished;
        }
    }

    public boolean isFinished() {
        synchronized (mStateLock) {
            return isFinished;
        }
    }
}
