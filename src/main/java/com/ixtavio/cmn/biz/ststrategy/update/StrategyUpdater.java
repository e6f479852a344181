package com.ixtavio.cmn.biz.ststrategy.update;

import com.ixtavio.cmn.an.net.NetResponse;

/**
 * 策略更新
 */
public interface StrategyUpdater {

    /**
     * 开始策略更新
     */
    void start();

    /**
     * 处理请求回调
     * @param r 请求结果
     */
    void handleResponse(NetResponse r);
}
