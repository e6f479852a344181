/*
 * Supplies an observable video list result and two refresh triggers, one for pull-up and one for
 * pull-down.
 */
package com.heytap.yoli.small.detail.ui;

import androidx.lifecycle.LiveData;

public interface VideoListSource {

    LiveData<RefreshResult> getVideoList();

    void pullUprefresh() ;

    void pullDownrefresh() ;
}
