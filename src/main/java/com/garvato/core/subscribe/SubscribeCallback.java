package com.garvato.core.subscribe;

import java.util.List;

/**
 * SubscribeClient calls each method on every registered client in registration order, after
 * logging the event and before any statistics report.
 */
public interface SubscribeCallback {
    /**
     * 获取到订阅列表回调
     *
     * @param list 订阅列表
     */
    void onGetSubscribeList(long uid, List<SubscribeInfo> list, boolean isLastPage);

    /**
     * 订阅主播结果回调
     *
     * @param anchorUid 订阅主播UID
     * @param suc       是否成功
     * @param tip       返回的值
     */
    void onSubscribeResult(long anchorUid, boolean suc, String tip);

    /**
     * 取消订阅主播结果回调
     *
     * @param anchorUid 订阅主播UID
     * @param suc       是否成功
     */
    void onUnSubscribeResult(long anchorUid, boolean suc);

    /**
     * 查询某个主播的订阅人数回调
     *
     * @param anchorUid 主播
     * @param subNum
     */
    void onQuerySubscribeNumResult(long anchorUid, long subNum);
}
