package com.heytap.longvideo.core.ui.widget;

import com.scwang.smartrefresh.layout.api.RefreshHeader;

/**
 * A refresh header that tells listeners when a refresh is about to start and when it ended.
 */
public interface RefreshFinishListenerOwner {

    void addRefreshFinishListener(RefreshFinishListener listener);

    interface RefreshFinishListener {
        /** The user started pulling the header down. */
        void onPrepareRefresh(RefreshHeader refreshHeader);

        void onRefreshFinish(RefreshHeader refreshHeader);
    }
}
