package com.heytap.mid_kit.common.view;

import com.scwang.smartrefresh.layout.a.g;

import java.util.List;

/**
 * Listeners added here are expected back from getRefreshFinishListener.
 */
public interface RefreshFinishSource {
    void addRefreshFinishListener(RefreshFinishListener listener);

    List<RefreshFinishListener> getRefreshFinishListener();

    interface RefreshFinishListener {
        void onRefreshFinish(g refresh);
    }
}
