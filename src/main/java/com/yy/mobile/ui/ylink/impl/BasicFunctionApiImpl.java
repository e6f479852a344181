/*
 * Implements the basic-function bridge by delegating to the navigation helper, the core managers
 * and URI constants. It covers chat and web-view navigation, the share URL, the top-mic id and
 * nickname, the current program id, an in-live flag, and the JS-supported popup component.
 */
package com.yy.mobile.ui.ylink.impl;

import android.app.Activity;

import com.yy.live.basic.BasicFlags;
import com.yy.mobile.ui.basicchanneltemplate.component.BasePopupComponent;
import com.yy.mobile.ui.channeltemplate.template.mobilelive.component.JsSupporttedPopupComponent;
import com.yy.mobile.ui.utils.NavigationHelper;
import com.yy.mobile.ylink.bridge.coreapi.BasicFunctionApi;
import com.garvato.core.CoreFactory;
import com.garvato.core.CoreManager;
import com.garvato.core.UriConfig;
import com.garvato.core.UriProvider;
import com.garvato.core.channel.micinfo.ChannelMicCore;
import com.garvato.core.mobilelive.MobileLiveCore;

public class BasicFunctionApiImpl extends BasicFunctionApi {
    @Override
    public void toMyChatActivity(Activity currActivity, boolean fromLive, long uid, long topMicId) {
        NavigationHelper.toMyChatActivity(currActivity, fromLive, uid, topMicId);
    }

    @Override
    public String getShareUrl() {
        return UriProvider.ShareXUrl;
    }

    @Override
    public long getCurrentTopMicId() {
        return CoreManager.getChannelLinkCore().getCurrentTopMicId();
    }

    @Override
    public String getNickName() {
        String nick = CoreFactory.getCore(ChannelMicCore.class).getTopMicInfo().name;
        return nick;
    }

    @Override
    public String getMobileLiveInfoPid(){
        // Starts empty, so the method returns "" when the mobile live core is not available.
        String pid = "";
        if(CoreManager.getCore(MobileLiveCore.class) != null) {
            pid = CoreManager.getCore(MobileLiveCore.class).getCurrentMobileLiveInfo().programId;
        }
        return pid;
    }

    @Override
    public void navToLiveRoomManage(Activity mActivity, long sid, long ssid) {
        // sid and ssid are appended with a leading "?", so the base URL is expected to carry no
        // query of its own.
        NavigationHelper.toJSSupportedWebView(mActivity, UriConfig.CANCEL_LIVE_ROOM_URL + "?sid=" + sid + "&ssid=" + ssid,
            7100,
                1, 0);
    }

    @Override
    public void navToLiveRoomSetting(Activity mActivity, long sid, long ssid) {
        // Takes the same extra arguments as the room-manage page; only the base URL differs.
        NavigationHelper.toJSSupportedWebView(mActivity, UriConfig.LIVEROOM_SETTING_URL + "?sid=" + sid + "&ssid=" + ssid,
                7100, 1, 0);
    }

    @Override
    public void setIsInLiveComponentDataHolder(boolean isInLive) {
        // Writes a global static flag, so every reader of BasicFlags sees the value.
        BasicFlags.enabled = isInLive;
    }

    @Override
    public BasePopupComponent getJsSupporttedComponentInstance() {
        // Returns a new component on each call; getJsSupporttedComponentClass returns its class
        // for callers that create one themselves.
        return new JsSupporttedPopupComponent();
    }

    @Override
    public Class getJsSupporttedComponentClass() {
        return JsSupporttedPopupComponent.class;
    }

}
