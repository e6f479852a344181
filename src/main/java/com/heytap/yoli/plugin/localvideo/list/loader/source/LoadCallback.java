package com.heytap.yoli.plugin.localvideo.list.loader.source;

import com.heytap.yoli.pluginmanager.plugin_api.bean.LocalVideoInfo;

import java.util.List;

/**
 * LocalVideoLoader posts every call through its main executor. onGetResult may come several times
 * per load.
 */
public interface LoadCallback {
    /***
     * 开始加载回调
     */
    public void onStartLoad();

    /**
     * 加载到局部数据回调
     *
     * @param result 本次加载到的视频列表
     */
    public void onGetResult(List<LocalVideoInfo> result);

    /**
     * 加载结束回调
     */
    public void onFinishLoad();

    /**
     * 加载异常
     *
     * @param e 异常
     */
    public void onError(Throwable e);
}
