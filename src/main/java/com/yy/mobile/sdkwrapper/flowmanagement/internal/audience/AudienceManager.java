/*
 * Keeps one shared entry point for watching live streams. The constructor fetches the audience
 * event listener from WrapperProvider. init binds that listener to the Audience SDK instance, then
 * starts the player factory, stream compat and radio singletons. release unbinds the same
 * listener. Call init before release or getAudience, because the audience field stays null until
 * init runs. cancelFastAccess and setEnableVideoLowLatency call Audience.instance() directly, so
 * they do not depend on init.
 */
package com.yy.mobile.sdkwrapper.flowmanagement.internal.audience;

import com.yy.mobile.WrapperProvider;
import com.yy.mobile.sdkwrapper.flowmanagement.internal.audience.radio.RadioPlayerManagerImpl;
import com.yy.mobile.sdkwrapper.flowmanagement.internal.audience.player.LivePlayerFactory;
import com.yy.mobile.sdkwrapper.flowmanagement.internal.streamcompat.VideoStreamCompatImpl;
import com.yy.mobile.util.log.MLog;
import com.yy.yylivekit.audience.Audience;
import com.yy.yylivekit.audience.AudienceEventListener;

/**
 * 观众管理，直播观看的总入口
 */
public class AudienceManager {
    private static final String TAG = "AudienceManager";

    private AudienceEventListener eventHandler;
    private Audience audience;

    private AudienceManager() {
        // Fetched once, so init adds and release removes the very same listener object.
        eventHandler = WrapperProvider.instance.getWrapper().getAudienceEventHandler();
    }

    public void init() {
        audience = Audience.instance();
        audience.addEventHandler(eventHandler);
        LivePlayerFactory.getInstance().init();
        VideoStreamCompatImpl.getInstance().init();
        RadioPlayerManagerImpl.getInstance().init();
    }

    /**
     * Only removes the listener; the audience field keeps its value, so getAudience still returns
     * it afterwards.
     */
    public void release() {
        audience.removeEventHandler(eventHandler);
    }

    /**
     * SDK层主动取消极速首帧
     * */
    public void cancelFastAccess()
    {
        MLog.info(TAG,"cancelFastAccess called");
        Audience.instance().cancelEnableFastAccess();
    }

    /**
     * 视频fast access，目前只记录日志
     * */
    public void setEnableVideoFastAccess(boolean enableVideoFastAccess)
    {
        // Only logs; no setting reaches the SDK.
        MLog.info(TAG, "setEnableVideoFastAccess called with: enableVideoFastAccess = [" + enableVideoFastAccess + "]");
    }

    /**
     * 视频低延迟
     * */
    public void setEnableVideoLowLatency(boolean enableVideoLowLatency)
    {
        MLog.info(TAG, "setEnableVideoLowLatency called with: enableVideoLowLatency = [" + enableVideoLowLatency + "]");
        Audience.instance().enableLowLatency(enableVideoLowLatency);
    }

    /**
     * Returns null until init has run.
     */
    public Audience getAudience() {
        return audience;
    }

    public static AudienceManager getInstance() {
        return AudienceManager.InstanceHolder.instance;
    }

    /**
     * Holder idiom: the JVM creates the singleton on the first getInstance call, and class
     * initialization makes that creation happen once even across threads.
     */
    private static class InstanceHolder {

        private static final AudienceManager instance = new AudienceManager();
    }


}
