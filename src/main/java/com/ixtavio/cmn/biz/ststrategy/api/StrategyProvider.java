package com.ixtavio.cmn.biz.ststrategy.api;

import com.ixtavio.cmn.biz.ststrategy.StrategyInfo;
import com.ixtavio.cmn.biz.ststrategy.config.StrategyConfig;
import com.ixtavio.cmn.biz.ststrategy.update.UpdateCallback;

/**
 * 策略提供的api
 */
public interface StrategyProvider {

    /**
     * 根据key获取对应的策略配置
     * @param key
     * @param def 默认值
     * @return 策略配置
     */
    String getProperty(String key, String def);

    /**
     * 触发策略更新
     * @param key
     * @param callback 更新回调
     */
    void update(String key, UpdateCallback callback);


    /**
     * 触发对应key的策略更新
     * @param strategyInfo 策略key
     * @param callback 更新回调
     */
    void update(StrategyInfo strategyInfo, UpdateCallback callback);



    /**
     * 获取当前策略的相关配置信息
     * @return 策略配置信息
     */
    StrategyConfig getConfig();
}
