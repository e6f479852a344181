/*
 * Supplies the video list as LiveData, with pull-down and pull-up refresh calls.
 */
package com.heytap.yoli.small.detail.ui;

import androidx.lifecycle.LiveData;

public interface VideoListProvider {

    LiveData<RefreshResult> getVideoList();

    void pullDownrefresh();

    void pullUprefresh();
}
