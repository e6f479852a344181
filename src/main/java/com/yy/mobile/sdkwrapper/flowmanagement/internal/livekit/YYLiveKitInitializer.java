/*
 * Starts the live-kit media engine with the app id, biz name and log path from config, then
 * registers a handler for engine de-init and initializes AudienceManager. The de-init handler
 * announces the teardown on the EventBus, leaves the live channel and shuts down media transport,
 * in that order. reinstallTransMediaSdk brings the transport back and rejoins the channel when
 * both channel ids are known. onAppBackgroundChanged moves the engine between background and
 * foreground and switches audio focus to match.
 */
package com.yy.mobile.sdkwrapper.flowmanagement.internal.livekit;

import android.content.Context;

import com.yy.mobile.config.BasicConfig;
import com.yy.mobile.PlayerSdkFactory;
import com.yy.mobile.EventBus;
import com.yy.AppCore;
import com.yy.mobile.sdkwrapper.flowmanagement.internal.audience.AudienceManager;
import com.yy.mobile.sdkwrapper.flowmanagement.internal.audio.AudioManagerImpl;
import com.yy.mobile.sdkwrapper.yylive.media.event.MediaDeInitEvent;
import com.yy.mobile.uniondif.LiveKitAppidManager;
import com.yy.mobile.util.log.MLog;
import com.yy.yylivekit.YLKEngine;
import com.yy.yylivekit.YLKLive;

public class YYLiveKitInitializer {

    private static final String TAG = "YYLiveKitInitializer";

    public static void init(String libPath) {
        Context appContext = BasicConfig.getInstance().getAppContext();

        int appId = LiveKitAppidManager.INSTANCE.getLiveKitAppid();
        int sceneId = LiveKitAppidManager.INSTANCE.getLiveKitSceneid();
        String bizname = LiveKitAppidManager.INSTANCE.getLiveKitBizname();
        String logPath = BasicConfig.getInstance().getLogPath();

        // The engine returns 0 on success. Any other value is only logged: the de-init handler and
        // AudienceManager are set up either way.
        int ret = PlayerSdkFactory.INSTANCE.createEngineWrapper().init(
                appContext, "garvato", bizname, appId, appId, libPath, logPath);
        boolean result = (ret == 0);
        if (result) {
            MLog.info(TAG, "initYYLiveKit, appId: %d, bizName: %s, sceneId: %d, libPath:%s, logPath:%s",
                    appId, bizname, sceneId, libPath, logPath);
        } else {
            MLog.error(TAG, "initYYLiveKit failed, appId: %d, bizName: %s, sceneId: %d",
                    appId, bizname, sceneId);
        }
        // Each init call registers a new handler through setDeInitEventHandler.
        initDeInitEventHandler();

        AudienceManager.getInstance().init();
    }

    private static void initDeInitEventHandler() {
        MLog.info(TAG, "initDeInitEventHandler() called");
        // On de-init, MediaDeInitEvent is posted before leave() and deInitMediaTrans(), so
        // subscribers hear of the teardown while the channel is still joined.
        YLKEngine.setDeInitEventHandler(new YLKEngine.DeInitEventHandler() {
            @Override
            public void onDeInit() {
                MLog.info(TAG, "YLKEngine.DeInitEventHandler.onDeInit()");
                EventBus.getDefault().post(new MediaDeInitEvent());

                YLKLive.getInstance().leave();
                YLKEngine.deInitMediaTrans();
            }
        });
    }

    /**
     * Expected to run after the de-init handler has torn the transport down; it restores what that
     * handler undid.
     */
    public static void reinstallTransMediaSdk(long curUid, long liveTopSid, long liveSubSid) {
        MLog.info(TAG, "reInstallTransMediaSdk() called with: uid = [" + curUid + "], topSid = [" + liveTopSid + "], subId = [" + liveSubSid
                + "]");
        YLKEngine.reInitMediaTrans();
        // Rejoins only when both ids are nonzero. For example, topSid 12345 with subSid 0 re-inits
        // the transport but joins nothing. AudioManagerImpl is notified in both cases.
        if (liveTopSid != 0 && liveSubSid != 0) {
            YLKLive.getInstance().join(curUid, liveTopSid, liveSubSid);
        }
        AudioManagerImpl.getInstance().onTransSdkReInstall();
    }

    /**
     * Going to the background turns audio focus handling on (true), and coming back to the
     * foreground turns it off (false).
     */
    public static void onAppBackgroundChanged(boolean toBackground) {
        if (toBackground) {
            YLKEngine.enterBackground();
            AppCore.getInstance().getMedia().enableAudioFocus(true);
            MLog.info(TAG, "appBackgroundChange: toBackground, enableFocus = true");
        } else {
            YLKEngine.enterForeground();
            AppCore.getInstance().getMedia().enableAudioFocus(false);
            MLog.info(TAG, "appBackgroundChange: toBackground, enableFocus = false");
        }
    }
}
