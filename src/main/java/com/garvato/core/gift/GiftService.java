/*
 * Declares the gift operations a CoreService must provide. These cover sending gifts, listener
 * registration, queue and animation control, panel visibility, wall-thump state, config loading
 * and handling of incoming notices. Only signatures appear here, so any required call order,
 * threading or shared state is up to the implementer.
 */
package com.garvato.core.gift;

import com.yy.mobile.liveapi.gift.GiftCondition;
import com.yy.mobile.liveapi.gift.GiftSubmitCallback;
import com.yy.mobile.liveapi.gift.NobleGiftPredicate;
import com.garvato.core.CoreService;
import com.garvato.core.channel.ChannelMessage;

import io.reactivex.Flowable;

import java.util.List;
import java.util.Map;

/**
 * Contract for sending gifts, gift animation and panel state, wall-thump state and gift config
 * loading. It extends CoreService.
 */
public interface GiftService extends CoreService {
    // 公屏礼物
    public void sendGift2(int pgid, long sendToUid, int count);

    /**
     * Unlike sendGift2, this takes both a size and a count (named connt here), so a caller can
     * give the batch size separately from the send count.
     */
    public void sendMultiGift(int gid, long sendToUid, int size, int connt);

    /**
     * Same gift, receiver, size and count as sendMultiGift, plus a string-to-string extension map
     * that is sent with the gift.
     */
    void sendGiftWithExt(int gid, long sendToUid, int size, int count, Map<String, String> map);

    /**
     * This variant has no count argument and carries only the size and the extension map.
     */
    void sendGiftWithExtData(int gid, long sendToUid, int size, Map<String, String> ext);

    public void registerGiftListener(NobleGiftPredicate listener);

    public void registerGiftCallback(GiftCondition gift);

    public void registerGiftStateListener(GiftSubmitCallback checkGiftSubmit);

    public void clearGiftQueue();

    /**
     * Reactive form of a send: the result arrives as a Flowable of Boolean instead of a listener
     * callback.
     */
    Flowable<Boolean> sendGiftRx(int gid, long sendToUid, int size, int count);

    /**
     * 停止发送礼物动画
     */
    void stopGiftAnimation();

    /**
     *  礼物安全检测执行方法
     */
    boolean checkGiftPermission(String channelId, int gid);

    public void updateGiftExtData(Map<String, String> extData);

    public void initGiftModule();

    GiftContainer getGiftContainer();

    void clearGiftContainer();

    /**
     * Returns the items as GiftContainer.GiftItem values, the same nested type that
     * getGiftContainer exposes.
     */
    public List<GiftContainer.GiftItem> getGiftItems();


    void playGiftAnimation();

    void stopGiftQueue();

    /**
     * Pairs with playGiftAnimation and stopGiftQueue so callers can query playback state before
     * they start or stop it.
     */
    boolean isGiftPlaying();


    /**
     * 获得Gift发送信息
     */
    public GiftCoreImpl.GiftGuildInfo getGiftSendInfo();

    void cancelGiftSend();

    public long getLastGiftTime();

    boolean isGiftEnabled();

    public void hideGiftPanel();

    public void showGiftPanel();

    /**
     * 获取当前userInfo得墙咚条件
     */
    public WallThumpCondition getWallThumpCondition();

    // 获取墙咚开关
    boolean isWallThumpEnabled();

    /**
     * 重置墙咚气泡展示次数与显示状态
     */
    public void resetWallThump();

    /**
     * 加载GIft配置
     */
    public void loadGiftConfig();

    /**
     * Both notice handlers take a raw string map, so the implementation parses the fields itself.
     */
    void handleTeamPkGiftNotice(Map<String, String> data);

    void handleFreeGiftNotice(Map<String, String> data);

    /**
     * 处理礼物combo的消息
     */
    public void onGiftCombo(long uid, long receiverUid, int count);

    /**
     * 礼物发送通知回调
     *
     * @param extData 自定义扩展信息
     */
    void notifyGiftSent(Map<String, String> extData, String receiverUid);

    /**
     * The timer methods key on a long pgid, while sendGift2 takes pgid as an int.
     */
    public void cancelGiftTimer(long pgid);

    public void scheduleGiftTimer(long pgid);

    public void resumeGiftTimer(long pgid);

    /**
     * 设置礼物动画开关
     */
    public void setGiftSwitch(boolean giftSwitch);

    /**
     * 设置墙咚动画开关
     */
    public void setWallThumpSwitch(boolean wallThumpSwitch);

    /**
     * 处理直播间消息
     */
    public void onChannelGiftMessage(ChannelMessage message);

    /**
     * 礼物box增长,连击动画播放
     */
    public void playComboAnimation(int giftId, int sendNum, int gift_ext1);

}
