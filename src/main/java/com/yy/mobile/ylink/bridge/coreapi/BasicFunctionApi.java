/*
 * Declares abstract basic channel functions that a concrete subclass supplies: the user's
 * nickname, navigation to chat and live-room settings or management, share URL, top mic id and
 * live info pid. It also hands out one popup component both as an instance and as a Class.
 */
package com.yy.mobile.ylink.bridge.coreapi;

import android.app.Activity;

import com.yy.mobile.ui.basicchanneltemplate.component.BasePopupComponent;

public abstract class BasicFunctionApi extends BaseApi {

    public abstract String getNickName();

    public abstract void toMyChatActivity(Activity activity, boolean fromCamera, long anchorUid, long myUid);

    public abstract void navToLiveRoomSetting(Activity activity, long sid, long ssid);

    public abstract void navToLiveRoomManage(Activity activity, long sid, long ssid);

    public abstract void setIsInLiveComponentDataHolder(boolean b);

    public abstract String getShareUrl();

    /**
     * Pairs with getJsSupporttedComponentClass below, which returns a raw Class for the same kind
     * of component.
     */
    public abstract BasePopupComponent getJsSupporttedComponentInstance();

    public abstract Class getJsSupporttedComponentClass();

    /**
     * 得到最上面的麦序的id
     */
    public abstract long getCurrentTopMicId();
    /**
     * 要指定是哪一个直播间的主播
     */
    public abstract String getMobileLiveInfoPid();
}
