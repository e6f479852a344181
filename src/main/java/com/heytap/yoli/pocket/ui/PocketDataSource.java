/*
 * Defines how pocket feed pages are loaded, by pulling down or up, with outcomes observed as
 * refresh results.
 */
package com.heytap.yoli.pocket.ui;

import androidx.lifecycle.LiveData;

import com.heytap.yoli.small.detail.ui.RefreshResult;

public interface PocketDataSource {
    LiveData<RefreshResult> getRefreshResult();

    void startPullDown(String channelId, String fromId, String source, boolean isRefresh);

    void startPullUp(String channelId, String fromId, String source, boolean isRefresh);
}
