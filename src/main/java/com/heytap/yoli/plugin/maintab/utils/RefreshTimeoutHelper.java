/*
 * Arms an 8-second fallback on the main thread each time a pull-to-refresh starts, and forces the
 * layout to finish if it is still refreshing when that fallback fires. The constructor subscribes
 * to the finish source, so a normal finish cancels the pending task. setRefreshListener wraps the
 * caller's listener so the task is posted right after that listener runs. The same runnable is
 * posted and removed, and onDestroy and finishRefresh both remove it.
 */
package com.heytap.yoli.plugin.maintab.utils;

import com.heytap.mid_kit.common.view.RefreshFinishSource;
import com.heytap.struct.webservice.executor.AppExecutors;
import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

/**
 * SmartRefreshLayout 刷新超时兜底工具类
 */
public class RefreshTimeoutHelper {
    private RefreshLayout refreshLayout;
    /**
     * Created once in the constructor and reused, so every remove call targets the same instance
     * that onRefreshTriggered posted.
     */
    private RefreshTimeoutHelper.TimeoutRunnable timeoutTask;
    private static final long DEFAULT_TIMEOUT = 8000L;

    public RefreshTimeoutHelper(RefreshLayout refreshLayout, RefreshFinishSource finishSource) {
        this.refreshLayout = refreshLayout;
        this.timeoutTask = new RefreshTimeoutHelper.TimeoutRunnable();

        finishSource.addRefreshFinishListener(layout -> {
            this.onRefreshFinished(layout);
        });
    }

    private void onRefreshFinished(RefreshHeader layout) {
        this.finishRefresh();
    }

    public void setRefreshListener(OnRefreshListener listener) {
        this.refreshLayout.setOnRefreshListener(layout -> {
            this.onRefreshTriggered(listener, layout);
        });
    }

    private void onRefreshTriggered(OnRefreshListener listener, RefreshLayout layout) {
        listener.onRefresh(layout);
        // Posted only after the caller's listener returns, so if that listener throws, no timeout
        // is armed for this refresh.
        AppExecutors.runOnMainThread(this.timeoutTask, DEFAULT_TIMEOUT);
    }

    public void onDestroy() {
        if (this.timeoutTask != null) {
            AppExecutors.removeMainRunnable(this.timeoutTask);
        }
    }

    public void finishRefresh() {
        if (this.timeoutTask != null) {
            AppExecutors.removeMainRunnable(this.timeoutTask);
        }
    }

    private class TimeoutRunnable implements Runnable {
        private TimeoutRunnable() {
        }

        @Override
        public void run() {
            // The state check leaves a layout alone if it already finished by another path before
            // the timeout ran.
            if (RefreshTimeoutHelper.this.refreshLayout.getState() == RefreshState.Refreshing) {
                RefreshTimeoutHelper.this.refreshLayout.finishRefresh();
            }
        }
    }
}
