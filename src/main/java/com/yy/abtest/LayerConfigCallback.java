package com.yy.abtest;

import org.json.JSONObject;

/**
 * 分层实验配置回调
 */
public interface LayerConfigCallback {
    /**
     * 回调
     *
     * @param extra
     * @param status
     */
    public void onCallback(JSONObject extra, int status);
}
