/*
 * Declares the gift service: the gift list, gift sending in several forms, config and free-gift
 * queries, broadcast filters, guide info and wall-thump state.
 */
package com.garvato.core.gift;

import com.garvato.core.CoreService;
import com.garvato.core.channel.ChannelMessage;

import io.reactivex.Flowable;

import java.util.List;
import java.util.Map;

import com.yy.mobile.liveapi.gift.ComboFloatEffectFilter;
import com.yy.mobile.liveapi.gift.LastGiftListener;
import com.yy.mobile.liveapi.gift.PaidBroadcastFilter;

public interface GiftCore extends CoreService {

    /**
     * 获取礼物列表
     */
    GiftContainer getGiftContainer();

    /**
     * 送出礼物
     *
     * @param type       礼物cfg配置type
     * @param recipient  接在收礼物对象
     * @param giftCount  礼物数量
     */
    void sendGift(int type, long recipient, int giftCount, int channelId);

    /**
     * 送出礼物
     *
     * @param type       礼物cfg配置type
     * @param recipient  接在收礼物对象
     * @param giftCount  礼物数量
     * @param extendInfo 扩展字段
     */
    void sendGift(int type, long recipient, int giftCount, int channelId, Map<String, String> extendInfo);

    /**
     * 送出礼物
     * 增加返回，方便发送礼物成功之后做一些事情
     * @param type       礼物cfg配置type
     * @param recipient  接在收礼物对象
     * @param giftCount  礼物数量
     * @return boolean
     */
    Flowable<Boolean> sendGiftWithResult(int type, long recipient, int giftCount, int channelId);

    /**
     * The element type is GiftContainer.GiftItem, the item type nested in the container that
     * getGiftContainer returns.
     */
    List<GiftContainer.GiftItem> getAccentGiftList();

    void queryUnionStatus(long uid);

    void sendUnionGift(long right, long left, int type);

    int getLastType();

    int getLastNum();

    void resetGift();

    void addChannelChatMessage(ChannelMessage msg);

    void setReceiveUid(long defaultUid);

    void cleanWallThumpConditionEntity();
    void queryHotGiftStatus();
    /**
     * 增加中间件
     */
    void setGiftInterceptor(LastGiftListener lastGiftListener);
    /**
     *增加filter,过滤并处理WallPaidBroadcast
     */
    void setGiftComboFloatEffectsBcFilter(ComboFloatEffectFilter filter);
    /**
     *增加filter,过滤并处理PaidBroadcast
     */
    void setGiftPaidBroadcastFilter(PaidBroadcastFilter filter);

    void resetUnreadGiftCount();

    WallThumpConditionEntity getWallThumpConditionEntity();
    /**
     * Paired with getIsFromWallThumpPay to store and read back one boolean.
     */
    void setIsFromWallThumpPay(boolean bool);
    boolean getIsFromWallThumpPay();
    void queryFreeGift();
    /**
     * 发送免费的gift
     * @param  giftId
     * @param  sessid
     * @param  num
     */
    void sendFreeGift(int giftId, long sessid, int num);
    void saveGuidInfo();
    /**
     * The return type is nested in GiftCoreImpl, so callers of this interface also depend on that
     * class.
     */
    GiftCoreImpl.GiftGuildInfo getGiftGuidInfo();
    /**
     * Paired with getLastGuidTimeMillis; the value is a time in milliseconds.
     */
    void setLastGuidTimeMillis(long lastGuildTimeMillis);
    long getLastGuidTimeMillis();
    boolean hasGiftBag();
    /**
     * Overload of queryFreeGift that takes a queryConfigMap.
     */
    void queryFreeGift(Map<String, String> queryConfigMap);

    /**
     * GiftConfigBuilder calls this with its own query map and template key after a downloaded
     * config fails to parse, at most once until its reset().
     */
    void queryGiftConfig(Map<String, String> queryConfigMap, String templateKey);
    /**
     * Free-gift overload keyed by item type with extra fields; the other sendFreeGift takes a
     * giftId and a sessid instead.
     */
    void sendFreeGift(int itemType, long recipient, int giftCount, Map<String, String> extendInfo);




    boolean isChatEmotionShown();

    /**
     * 根据不同的模板重载礼物配置表
     */
    void queryGiftConfig();
    void queryGameGiftConfig();

    /**
     * 打开或关闭使用免费礼物的探照灯功能
     */
    void openFreeGiftStreamlight();

    void sendBaseLastGift(Map<String, String> extendInfo);
    void setExtendCacheForCombo(Map<String, String> extendCacheForCombo);
    void sendLastGift();
    void requestGiftGuildConfig(int templateType, int page, int pageSize);
    void canQueryWallThumpProtocol(boolean bool);
    void requestWallThumpGift();

    /**
     * 判断新人礼物是否能够展示.
     * @param giftName
     * @param giftId
     * @return 不能展示true
     */
    boolean isUnDisplay(String giftName, int giftId);
}
