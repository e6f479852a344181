/*
 * Declares an object that collects refresh-finish listeners and returns them as a list; each
 * listener takes the RefreshHeader that finished.
 */
package com.heytap.mid_kit.common.view;

import com.scwang.smartrefresh.layout.api.RefreshHeader;

import java.util.List;

public interface RefreshFinishSource {
    void addRefreshFinishListener(RefreshFinishListener listener);

    List<RefreshFinishListener> getRefreshFinishListener();

    interface RefreshFinishListener {
        void onRefreshFinish(RefreshHeader refresh);
    }
}
