/*
 * Drives a list of PollTask objects on a repeating timer. startPoll posts pollRunnable on the
 * background handler, and pollRunnable hands work to a worker thread. There onPollTime calls every
 * task and posts pollRunnable again after pollInterval, so the loop keeps going while running is
 * true. stopPoll clears the flag and removes the pending post; a round that then finds running
 * false calls onPollPaused and does not reschedule. markInited must come before startPoll and
 * onNetworkChanged have any effect.
 */
package com.heytap.mid_kit.common.poll;

import android.os.Handler;

import com.heytap.browser.common.log.CommonLog;
import com.heytap.browser.tools.NamedTask;
import com.heytap.struct.webservice.executor.AppExecutors;

import java.util.ArrayList;

public class PollTaskExecutor {
    /**
     * 外部任务需实现的接口
     */
    public interface PollTask {
        /**
         * 轮询一次
         */
        void onPollTime();

        /**
         * 轮询暂停时触发
         */
        void onPollPaused();

        /**
         * 当前网络状态变化是触发
         *  @param available          网络可用或不可用
         *  @param networkType        网络类型
         */
        void onNetworkChanged(boolean available, int networkType);

    }

    private static final String TAG = "PollTaskExecutor";
    private final long pollInterval;
    private boolean inited = false;
    /**
     * Volatile because it is written by callers and read on the handler and worker threads.
     */
    private volatile boolean running = false;

    /**
     * Guarded by its own monitor. Each round works on a copy, so tasks may add or remove tasks
     * during a callback.
     */
    private final ArrayList<PollTask> tasks = new ArrayList<>();
    private final Handler handler;

    public PollTaskExecutor(long pollInterval) {
        this.handler = AppExecutors.getBackgroundHandler();
        this.pollInterval = pollInterval;
    }


    /**
     * Runs on the handler thread and only dispatches. pollTimeRunnable checks running again
     * because stopPoll can run between the two threads.
     */
    private final Runnable pollRunnable = new Runnable() {
        @Override
        public void run() {
            if (running) {
                AppExecutors.runOnWorkThread(pollTimeRunnable);
            } else {
                AppExecutors.runOnWorkThread(pausedRunnable);
            }
        }
    };

    private final Runnable pollTimeRunnable = new Runnable() {
        @Override
        public void run() {
            if (running) {
                onPollTime();
            } else {
                // A stop that lands after dispatch gives tasks onPollPaused, and no next round is
                // posted, which ends the loop.
                onPollPaused();
            }
        }
    };

    private final Runnable pausedRunnable = new Runnable() {
        @Override
        public void run() {
            if (!running) {
                onPollPaused();
            }
        }
    };

    public void markInited() {
        inited = true;
        CommonLog.d(TAG, "markInited poll is inited");
    }

    public boolean isRunning() {
        return running;
    }

    /**
     * 轮询开始
     */
    public void startPoll() {
        // Set even when not inited, but markInited does not post anything, so polling starts only
        // on a startPoll called after markInited.
        running = true;
        if (!inited) {
            CommonLog.d(TAG, "startPoll poll is not inited");
            return;
        }
        CommonLog.d(TAG, "poll start");
        // Removing before posting keeps at most one pending pollRunnable, so repeated startPoll
        // calls do not start parallel loops. The lock is the same one onPollTime uses when it
        // reposts.
        synchronized (handler) {
            handler.removeCallbacks(pollRunnable);
            handler.post(pollRunnable);
        }
    }

    /**
     * 轮询暂停
     */
    public void stopPoll() {
        // 设置未运行
        this.running = false;
        // 移除轮询任务
        handler.removeCallbacks(pollRunnable);

        // A round already on the worker thread still finishes and may repost pollRunnable. That
        // post then finds running false and ends in onPollPaused.
        CommonLog.d(TAG, "poll stop");
    }

    public void destroy() {
        CommonLog.d(TAG, "poll destroy");
        // 设置未运行
        this.running = false;
        // 移除轮询任务
        handler.removeCallbacks(pollRunnable);
        // Later rounds and network callbacks find no tasks, though a round that already copied the
        // list still calls its copy.
        synchronized (tasks) {
            tasks.clear();
        }
    }

    public void addTask(PollTask task) {
        // Null is ignored and duplicates are kept, so a task added twice is called twice per
        // round. removeTask drops one occurrence.
        if (task != null) {
            synchronized (tasks) {
                tasks.add(task);
            }
        }
    }

    public void removeTask(PollTask task) {
        if (task != null) {
            synchronized (tasks) {
                tasks.remove(task);
            }
        }
    }

    /**
     * 网络状态发生变化时触发，重新启动轮询
     */
    public void onNetworkChanged(final  boolean connected, final int networkType) {
        if (!inited) {
            CommonLog.d(TAG, "handleNetworkChanged poll is not inited.");
            return;
        }
        if (!running) {
            return;
        }
        // The pending round is dropped while tasks handle the change. The startPoll below then
        // posts a fresh round that runs immediately.
        handler.removeCallbacks(pollRunnable);
        AppExecutors.runOnWorkThread(new NamedTask("handleNetworkChanged") {
            @Override
            public void execute() {
                CommonLog.d(TAG, "handleNetworkChanged");
                ArrayList<PollTask> tmp;
                synchronized (tasks) {
                    tmp = new ArrayList<>(tasks);
                }
                for (PollTask task : tmp) {
                    try {
                        task.onNetworkChanged(connected, networkType);
                    } catch (Throwable exp) {
                        // A task that throws is logged, and the remaining tasks are still
                        // notified.
                        CommonLog.e(TAG, "onNetworkChanged Exception happened. task: %s, msg: %s", task.getClass().getName(), exp.toString());

                    }
                }
                tmp.clear();
                // Checked again because stopPoll may have run while the tasks were being notified.
                if (running) {
                    startPoll();
                }
            }
        });
    }

    private void onPollTime() {
        CommonLog.d(TAG, "onPollTime");
        ArrayList<PollTask> tmp;
        synchronized (tasks) {
            tmp = new ArrayList<>(tasks);
        }
        for (PollTask task : tmp) {
            try {
                task.onPollTime();
            } catch (Throwable exp) {
                // A throwing task is logged and skipped, so the reschedule below still happens.
                CommonLog.e(TAG, "onPollTime Exception happened. task: %s, msg: %s", task.getClass().getName(), exp.toString());
            }
        }
        tmp.clear();
        // The next round is scheduled only after every task has returned, so one round's delay is
        // the task time plus pollInterval.
        // Any round already pending (e.g. from startPoll) is replaced, so only one loop continues.
        synchronized (handler) {
            handler.removeCallbacks(pollRunnable);
            handler.postDelayed(pollRunnable, pollInterval);
        }
    }


    private void onPollPaused() {
        // Notifies every task once without rescheduling, so polling stays stopped until startPoll
        // is called.
        CommonLog.d(TAG, "onPollPaused");
        ArrayList<PollTask> tmp;
        synchronized (tasks) {
            tmp = new ArrayList<>(tasks);
        }
        for (PollTask task : tmp) {
            try {
                task.onPollPaused();
            } catch (Throwable exp) {
                CommonLog.e(TAG, "onPollPaused Exception happened. task: %s, msg: %s", task.getClass().getName(), exp.toString());
            }
        }
        tmp.clear();
    }

}
