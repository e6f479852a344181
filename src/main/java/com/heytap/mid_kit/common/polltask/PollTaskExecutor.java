/*
 * Drives registered poll tasks on a fixed interval. The background handler runs pollRunnable,
 * which hands off to a worker thread. There every task gets onPollTime, and the next round is then
 * posted intervalMillis later. Nothing is posted until markInited; startPoll before that only
 * records that polling is wanted. stopPoll clears the flag and drops the pending tick, and a round
 * already handed off delivers onPollPaused instead. While polling, network changes go to each task
 * on a worker thread and then restart the cycle at once. Tasks sit in a list guarded by its own
 * lock and are copied before each dispatch, so tasks may register or unregister during a round,
 * and one throwing task does not stop the rest.
 */
package com.heytap.mid_kit.common.polltask;

import android.os.Handler;

import com.heytap.browser.common.log.CommonLog;
import com.heytap.browser.tools.NamedTask;
import com.heytap.struct.webservice.executor.AppExecutors;

import java.util.ArrayList;

public class PollTaskExecutor {
    private static final String TAG = "PollTaskExecutor";

    public interface PollTask {
        /**
         * 网络状态变化回调.
         *
         * @param hasNetwork  是否有网络。
         * @param networkType 网络类型。
         */
        void onNetworkChanged(boolean hasNetwork, int networkType);

        /**
         * Poll暂停
         */
        void onPollPaused();

        /**
         * 获取到轮询事件回调.
         */
        void onPollTime();
    }

    private final long intervalMillis;
    /**
     * Both flags are volatile because they are written by callers and read on the handler and
     * worker threads.
     */
    private volatile boolean inited = false;
    private volatile boolean polling = false;

    /**
     * Runs on the handler thread and picks the path by polling at the moment it runs.
     */
    private final Runnable pollRunnable = new Runnable() {
        @Override
        public void run() {
            if (polling) {
                AppExecutors.runOnWorkThread(pollTimeRunnable);
            } else {
                AppExecutors.runOnWorkThread(pollPausedRunnable);
            }
        }
    };

    /**
     * Checks polling again because stopPoll may run between the hand-off and this run. In that
     * case tasks get paused and no next round is scheduled.
     */
    private final Runnable pollTimeRunnable = new Runnable() {
        @Override
        public void run() {
            if (polling) {
                onPollTime();
            } else {
                onPollPaused();
            }
        }
    };

    /**
     * Notifies only if polling is still off, so a startPoll in between suppresses a late pause.
     */
    private final Runnable pollPausedRunnable = new Runnable() {
        @Override
        public void run() {
            if (!polling) {
                onPollPaused();
            }
        }
    };

    /**
     * ArrayList allows duplicates: a task registered twice is called twice per round, and one
     * unregister removes only one entry.
     */
    private final ArrayList<PollTask> tasks = new ArrayList<>();
    private final Handler handler = AppExecutors.getBackgroundHandler();

    public PollTaskExecutor(long intervalMillis) {
        this.intervalMillis = intervalMillis;
    }

    public void markInited(){
        this.inited = true;
        CommonLog.d(TAG, "markInited poll is inited");
    }

    public boolean isPolling(){
        return this.polling;
    }

    /**
     * 开始轮询; 未初始化时只记录轮询状态, 不触发 {@link PollTask#onPollTime()}
     */
    public void startPoll() {
        this.polling = true;
        if (!inited) {
            CommonLog.d(TAG, "startPoll poll is not inited");
            return;
        }
        CommonLog.d(TAG, "poll start");
        // Removing first keeps at most one pending tick. For example, two startPoll calls in a row
        // post one round, not two.
        handler.removeCallbacks(pollRunnable);
        handler.post(pollRunnable);
    }

    /**
     * 停止当前轮询流程
     */
    public void stopPoll() {
        this.polling = false;
        // Only a tick still waiting on the handler is removed. Work already on a worker thread
        // sees polling false and becomes a pause.
        handler.removeCallbacks(pollRunnable);
        CommonLog.d(TAG, "poll stop");
    }

    public void destroy() {
        CommonLog.d(TAG, "poll destroy");
        this.polling = false;
        handler.removeCallbacks(pollRunnable);
        synchronized (tasks) {
            // Tasks are dropped here, unlike stopPoll, so a later startPoll runs rounds with no
            // tasks until new ones register.
            tasks.clear();
        }
    }

    /**
     * 登记需要加入轮询流程的Poll任务.
     */
    public void registerPollTask(PollTask task) {
        // Null tasks are ignored rather than stored, so dispatch loops never meet null.
        if (task == null) {
            return;
        }
        synchronized (tasks) {
            tasks.add(task);
        }
    }

    public void unregisterPollTask(PollTask task) {
        if (task == null) {
            return;
        }
        synchronized (tasks) {
            tasks.remove(task);
        }
    }

    public void handleNetworkChanged(final boolean hasNetwork, final int networkType) {
        // Changes arriving before init or while stopped are dropped, not queued for later.
        if (!inited) {
            CommonLog.d(TAG, "handleNetworkChanged poll is not inited.");
            return;
        }
        if (!polling) {
            return;
        }
        // The pending tick is cancelled so no round overlaps the network callbacks. The startPoll
        // below posts a fresh round straight after them.
        handler.removeCallbacks(pollRunnable);
        AppExecutors.runOnWorkThread(new NamedTask("handleNetworkChanged") {
            @Override
            public void execute() {
                CommonLog.d(TAG, "handleNetworkChanged");
                ArrayList<PollTask> list;
                synchronized (tasks) {
                    list = new ArrayList<>(tasks);
                }
                for (PollTask task : list) {
                    try {
                        // Each task's failure is caught and logged, so the remaining tasks still
                        // get the change.
                        task.onNetworkChanged(hasNetwork, networkType);
                    } catch (Throwable e) {
                        CommonLog.e(TAG, "onNetworkChanged Exception happened. task: %s, msg: %s",
                                task.getClass().getName(), e.toString());
                    }
                }
                list.clear();
                // polling is checked again because stopPoll may have run during the callbacks. If
                // it did, the cycle is not restarted.
                if (polling) {
                    startPoll();
                }
            }
        });
    }

    /**
     * 执行每次轮询回调.
     */
    private void onPollTime() {
        CommonLog.d(TAG, "onPollTime");
        ArrayList<PollTask> list;
        synchronized (tasks) {
            list = new ArrayList<>(tasks);
        }
        for (PollTask task : list) {
            try {
                task.onPollTime();
            } catch (Throwable e) {
                CommonLog.e(TAG, "onPollTime Exception happened. task: %s, msg: %s",
                        task.getClass().getName(), e.toString());
            }
        }
        list.clear();
        // Rescheduled only after every task has run, so the interval counts from the end of a
        // round. Any other pending pollRunnable is dropped so only one cycle remains.
        synchronized (handler) {
            handler.removeCallbacks(pollRunnable);
            handler.postDelayed(pollRunnable, intervalMillis);
        }
    }

    /**
     * Unlike onPollTime this schedules nothing, so the cycle stays stopped until startPoll.
     */
    private void onPollPaused() {
        CommonLog.d(TAG, "onPollPaused");
        ArrayList<PollTask> list;
        synchronized (tasks) {
            list = new ArrayList<>(tasks);
        }
        for (PollTask task : list) {
            try {
                task.onPollPaused();
            } catch (Throwable e) {
                CommonLog.e(TAG, "onPollPaused Exception happened. task: %s, msg: %s",
                        task.getClass().getName(), e.toString());
            }
        }
        list.clear();
    }
}
