package com.yy.abtest;

import android.content.Context;

import org.json.JSONObject;

/**
 * AB测试接口
 * */
public interface ABTestClient {

    /**
     * 初始化接口
     *
     * @param context 全局context
     * @param key     平台的key
     * @param channel 渠道
     */
    public void init(Context context, String key, String channel);

    /**
     * 分层实验初始化
     *
     * @return 初始化类
     */
    public ABTestBuilder config();

    /**
     * 监听实验拉取事件
     *
     * @param key      实验key
     * @param callback 实验回调类
     */
    public void addConfigChangedListener(String key, ConfigCallback callback);

    /**
     * 删除实验拉取监听事件
     *
     * @param callback 实验回调类
     */
    public void removeConfigChangedListener(ConfigCallback callback);

    /**
     * 获取分层实验数值
     *
     * @param layerId
     * @return JSONObject
     */
    public JSONObject getLayerConfig(String layerId);

    /**
     * 获取分层实验数值
     *
     * @param layerId
     * @param callback
     * @param timeout 超时时间
     */
    public void getLayerConfig(String layerId, LayerConfigCallback callback, long timeout);

    /**
     * 修改当前实验ID的get结果
     *
     * @param layerId
     * @param json
     */
    public void setLayerConfigVal(String layerId, JSONObject json);

    /**
     * 分层实验数据上报Hido
     *
     * @param exptId
     */
    public void reportLayerEvent(String exptId);

}
