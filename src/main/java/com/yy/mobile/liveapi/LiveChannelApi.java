/*
 * Abstract BaseApi contract for channel features. It covers reading the current ChannelInfo,
 * per-uid lists of ChatMedalInfo, a map from string keys to integer resource ids for medal images,
 * and starting or configuring web activity pages. Every method is abstract, so all behaviour comes
 * from subclasses.
 */
package com.yy.mobile.liveapi;

import com.yy.mobile.ylink.bridge.coreapi.BaseApi;
import com.garvato.core.channel.ChannelInfo;
import com.garvato.core.channel.ChatMedalInfo;

import java.util.List;
import java.util.Map;

public abstract class LiveChannelApi extends BaseApi {
    public abstract ChannelInfo getCurrentChannelInfo();

    public abstract void setChatMedal(String uid, List<ChatMedalInfo> chatMedalList);

    public abstract Map<String, List<ChatMedalInfo>> getChatMedals();

    public abstract void removeChatMedal(String uid);

    public abstract void setActWebSite(String webType, Map<String, Integer> hotReportBundle);

    public abstract void startAct(String webType, String path);

    public abstract void preLeaveChannel();

    public abstract void putChatMedalImg(String augrad,int resid);

    public abstract void removeChatMedalImg(String augrad);

    public abstract Map<String,Integer> getChatMedalImgs();

    public abstract int getChatMedalImgId(String game);


}
