/*
 * Read side of the live-room filter configuration. Callers can ask for a refresh with
 * requestChatClientFilterState and then read the boolean switches, the werewolf-channel check, the
 * game whitelist and integer settings such as bullet screen state and minimum game buffer. The VR
 * sensor flag is the only value callers can set directly.
 */
package com.yy.mobile.ui.chatemotion.uicore;

import com.garvato.core.CoreService;

import java.util.List;

/**
 * 直播间过滤配置接口
 */
public interface LiveFilterCore extends CoreService {

    /**
     * 请求更新聊天客户端过滤配置
     */
    void requestChatClientFilterState();

    /**
     * 是否需要开启客户端过滤,默认为true
     */
    boolean isNeedClientFilter();

    /**
     * 是否在狼人杀频道
     */
    boolean isInWereWolfChannel(long sid, long ssid);

    /**
     * 是否开启Ar直播间黑名单
     */
    boolean isArLiveBlackList();

    /**
     * 是否开启Vr直播间黑名单
     */
    boolean isVrLiveBlackList();

    /**
     * 是否开启Vr回放黑名单
     */
    boolean isVrReplayBlackList();

    /**
     * 是否开启Vr录播畸变黑名单
     */
    boolean isVrReplayVideoDistortionBlackList();

    /**
     * 是否开启Vr传感器
     */
    boolean isSensorSupport();

    /**
     * 设置是否开启VR传感器
     */
    void setSensorSupport(boolean sensorSupport);

    /**
     * 当前是否支持H265
     */
    boolean isH265Support();

    /**
     * 获取游戏白名单列表
     */
    List<String> getGameWhiteList();

    /**
     * 该房间是否在游戏白名单
     */
    boolean isGameWhiteListRoom(String sid);

    int getBulletScreenState();

    //1表示使用新的视频库拉流
    int getNewYYVideoLib();

    int getGameMinBuffer();

}
