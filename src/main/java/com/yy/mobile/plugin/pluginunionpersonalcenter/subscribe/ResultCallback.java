package com.yy.mobile.plugin.pluginunionpersonalcenter.subscribe;

/**
 * Callback delivering a result together with extra data.
 */
public interface ResultCallback<T> {

    /**
     * 回调返回
     *
     * @param data 回调数据
     * @param ext  数据对应的额外信息
     */
    void onCallback(T data, Object ext);
}
