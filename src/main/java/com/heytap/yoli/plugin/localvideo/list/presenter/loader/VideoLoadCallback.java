/*
 * Receives a loader's progress: the start, each fetched batch of videos, then finish or error.
 */
package com.heytap.yoli.plugin.localvideo.list.presenter.loader;

import com.heytap.yoli.pluginmanager.plugin_api.bean.LocalVideoInfo;

import java.util.List;

public interface VideoLoadCallback {

    void onStartLoad();

    void onGetResult(List<LocalVideoInfo> results);

    void onFinishLoad();

    void onError(Throwable throwable);
}
