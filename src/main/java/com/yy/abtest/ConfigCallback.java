package com.yy.abtest;

import org.json.JSONObject;

/**
 * 配置回调
 */
public interface ConfigCallback {
    /**
     * 回调
     *
     * @param groupValue 回调数据
     * @param status 状态
     */
    public void onCallback(JSONObject groupValue, int status);
}
