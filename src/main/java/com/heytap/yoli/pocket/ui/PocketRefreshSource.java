/*
 * Contract for a feed source that loads more items above or below the playing video and publishes
 * each result through LiveData.
 */
package com.heytap.yoli.pocket.ui;

import androidx.lifecycle.LiveData;

import com.heytap.yoli.small.detail.ui.RefreshResult;

public interface PocketRefreshSource {
    LiveData<RefreshResult> getRefreshResult();

    void pullDownRefresh(String playVideoId, String playVideoSource, String slotId,boolean byUser);

    void pullUpRefresh(String playVideoId, String playVideoSource, String slotId,boolean byUser);
}
