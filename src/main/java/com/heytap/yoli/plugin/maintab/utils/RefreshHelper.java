/*
 * Adds an 8-second fallback to a SmartRefresh layout. Every refresh callback schedules
 * FinishRefreshTask on the main thread, and the task ends the refresh if the layout is still
 * refreshing. When the RefreshFinishNotifier reports a finish, or onDestroy runs, the pending task
 * is removed.
 */
package com.heytap.yoli.plugin.maintab.utils;

import com.heytap.mid_kit.common.view.RefreshFinishNotifier;
import com.heytap.struct.webservice.executor.AppExecutors;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

public class RefreshHelper {
    /** 超时结束刷新的时间 */
    private static final long TIME_OUT_FINISH_REFRESH = 8000;
    private RefreshLayout refreshLayout;
    private FinishRefreshTask finishTask;

    public RefreshHelper(RefreshLayout smartRefreshLayout, RefreshFinishNotifier refreshFinishNotifier) {
        refreshLayout = smartRefreshLayout;
        finishTask = new FinishRefreshTask();
        // This listener only removes the pending timeout; it never calls finishRefresh on the
        // layout itself.
        refreshFinishNotifier.addRefreshFinishListener((headerRefresh) -> finishRefresh());
    }

    public void setOnRefreshListener(OnRefreshListener onRefreshListener){
        refreshLayout.setOnRefreshListener(refreshLayout -> {
            onRefreshListener.onRefresh(refreshLayout);
            AppExecutors.runOnMainThread(finishTask, TIME_OUT_FINISH_REFRESH);
        });
    }

    public void onDestroy(){
        if (finishTask != null){
            AppExecutors.removeMainRunnable(finishTask);
        }
    }

    public void finishRefresh(){
        if (finishTask != null){
            AppExecutors.removeMainRunnable(finishTask);
        }
    }

    private class FinishRefreshTask implements Runnable {
        @Override
        public void run() {
            // Only a layout still in the Refreshing state is finished, so a timeout that fires
            // after the refresh has ended does nothing.
            if (refreshLayout.getState() == RefreshState.Refreshing) {
                refreshLayout.finishRefresh();
            }
        }
    };
}
