/*
 * A Serializable VideoListSource that does nothing: both refresh calls are empty and getVideoList
 * returns null, so a caller must handle a null LiveData.
 */
package com.heytap.yoli.small.detail.ui;

import androidx.lifecycle.LiveData;

import java.io.Serializable;

public class RefreshBaseObj implements VideoListSource, Serializable {

    @Override
    public void pullUprefresh() {

    }

    @Override
    public void pullDownrefresh() {

    }

    @Override
    public LiveData<RefreshResult> getVideoList() {
        return null;
    }
}
