/*
 * Switches an activity between portrait and landscape through ScreenRotationUtils. When the
 * logged-in user is broadcasting mobile live, an OrientationEvent is posted before the rotation is
 * applied. Its first flag is true for landscape and false for portrait, and its second flag is
 * true in both cases.
 */
package com.yy.mobile.yyapi;

import android.app.Activity;

import com.duowan.mobile.entlive.events.OrientationEvent;
import com.yy.mobile.EventBus;
import com.yy.mobile.liveapi.ScreenOrientationApi;
import com.yy.mobile.ui.basicfunction.ScreenRotationUtils;
import com.garvato.core.CoreManager;
import com.garvato.core.mobilelive.MobileLiveCore;

public class ScreenOrientationApiImpl extends ScreenOrientationApi {
    @Override
    public void setScreenPortrait(Activity activity){
        //通知屏幕发生了旋转
        if(CoreManager.getCore(MobileLiveCore.class).isLoginUserMobileLive()) {
            OrientationEvent orientationEvent = new OrientationEvent(false, true);
            EventBus.getDefault().post(orientationEvent);
        }
        ScreenRotationUtils.setScreenPortrait(activity);
    }

    @Override
    public void setScreenLandscape(Activity activity){
        //通知屏幕发生了旋转
        if(CoreManager.getCore(MobileLiveCore.class).isLoginUserMobileLive()) {
            OrientationEvent orientationEvent = new OrientationEvent(true, true);
            EventBus.getDefault().post(orientationEvent);
        }
        ScreenRotationUtils.setScreenLandscape(activity);
    }
}
