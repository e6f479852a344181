package com.ixtavio.cmn.biz.ststrategy.update;

/**
 * 更新策略回调
 */
public interface UpdateCallback {

    /**
     * 请求更新，服务端返回不需要更新
     */
    void onNotNeedUpdate();

    /**
     * 策略更新成功
     */
    void onSuccess();

    /**
     * 策略更新失败
     */
    void onFail();
}
