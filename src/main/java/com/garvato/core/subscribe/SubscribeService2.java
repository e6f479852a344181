package com.garvato.core.subscribe;

import com.yy.mobile.yyprotocol.core.Uint32;

import io.reactivex.Completable;
import io.reactivex.Single;

import java.util.List;
import java.util.Map;

/**
 * Several calls come in two forms, a void method and an RxJava Completable or Single one, for
 * example subscribeAnchor and subscribeAnchorRx.
 */
public interface SubscribeService2 {
    /**
     * 设置订阅人数
     * @param anchorUid
     * @param count
     */
    void setSubscribeNum(long anchorUid, long count);

    /**
     * 是否有订阅缓存
     * @return
     */
    boolean hasSubscribeCache();

    /**
     * 清空数据
     */
    @Deprecated
    void clear();

    /**
     * 判断是否订阅
     * @param anchorUid
     */
    Single<Boolean> isSubscribed(long anchorUid);

    /**
     * 添加订阅的主播
     * @param pageIndex
     * @param anchors
     */
    void addAnchors(long pageIndex, List<Long> anchors);

    /**
     * 批量检测是否已经订阅主播
     * @param anchorUids
     */
    Single<Map<Long, Boolean>> checkSubscribed(List<Long> anchorUids);

    /**
     * 移除订阅的主播
     * @param pageIndex
     * @param anchors
     */
    void removeAnchors(long pageIndex, List<Long> anchors);

    /**
     * 更新订阅信息
     * @param pageIndex
     * @param anchors
     */
    void updateSubscribeList(long pageIndex, List<Uint32> anchors);

    /**
     * 订阅主播
     *
     * @param anchorUid 订阅主播UID
     */
    void subscribeAnchor(long anchorUid);

    /**
     * Completable form of subscribeAnchor above.
     */
    Completable subscribeAnchorRx(long anchorUid);

    void clearSubscribeStatus(long anchorUid);

    /**
     * 取消订阅主播
     *
     * @param anchorUid 订阅主播UID
     */
    void unSubscribe(long anchorUid);

    /**
     * Completable form of unSubscribe above.
     */
    Completable unSubscribeRx(long anchorUid);

    /**
     * 获取服务器返回的token
     *
     *
     * @return
     * @param anchorUid
     */
    String getSubscribeToken(long anchorUid);

    /**
     * @param anchorUid 订阅主播UID
     */
    @Deprecated
    void refreshSubscribe(long anchorUid);

    /**
     * 更新指定主播的订阅数
     * @param anchorUid
     */
    void requestSubscribeCount(long anchorUid);

    void requestSubscribeStatus(long anchorUid);

    void requestSubscribeRecord(long anchorUid);

    /**
     * 是否已订阅
     *
     * @param anchorUid
     * @return
     */
    @Deprecated
    boolean isAnchorSubscribed(long anchorUid);

    /**
     * 是否已订阅
     *
     * @param anchorUid
     * @return
     */
    @Deprecated
    boolean isSubscribeAnchor(long anchorUid);

    /**
     * Paired with resumeSync; both take a seq value, as requestSubscribeList does.
     */
    public void pauseSync(long seq);

    public void resumeSync(long seq);

    /**
     * 清理缓存中主播信息
     *
     * @param anchorUId
     */
    void clearAnchorCache(long anchorUId);

    /**
     * 是否开启通知
     * @param anchorId
     * @param open
     */
    void setNotify(long anchorId, boolean open);

    /**
     * 更新粉丝等级
     * @param anchorId
     * @param fanRank
     * @param intimacyLevel
     */
    void updateFanRank(long anchorId, int fanRank, int intimacyLevel);

    /**
     * Takes no anchor ID, unlike setNotify above, which is set per anchor.
     */
    void setPushEnabled(boolean enabled);

    /**
     * 请求订阅列表
     * @param pageIndex 页码
     * @param pageCount 每页大小
     */
    void requestSubscribeList(long seq, int pageIndex, int pageCount);
}
