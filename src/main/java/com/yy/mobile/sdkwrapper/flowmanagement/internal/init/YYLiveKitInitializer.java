/*
 * Static entry points that start the YYLiveKit media SDK and react to its lifecycle. init reads
 * the app id, scene id, biz name and log directory from config and runs the init wrapper. It then
 * installs a de-init handler and initialises the audience manager, and those two steps run even
 * when the wrapper returns a failure code. The remaining calls rebuild the media transport after
 * de-init and pass foreground and background switches to the engine.
 */
package com.yy.mobile.sdkwrapper.flowmanagement.internal.init;

import android.content.Context;

import com.yy.MediaVideoSdkManager;
import com.yy.mobile.EventBus;
import com.yy.mobile.WrapperProvider;
import com.yy.mobile.config.BasicConfig;
import com.yy.mobile.sdkwrapper.flowmanagement.internal.audience.AudienceManager;
import com.yy.mobile.sdkwrapper.flowmanagement.internal.audio.AudioManagerImpl;
import com.yy.mobile.sdkwrapper.yylive.media.events.MediaDeinitEvent;
import com.yy.mobile.uniondif.LiveKitAppidManager;
import com.yy.mobile.util.log.MLog;
import com.yy.yylivekit.YLKEngine;
import com.yy.yylivekit.YLKLive;

public class YYLiveKitInitializer {

    private static final String TAG = "YYLiveKitInitializer";

    public static void init(String libPath) {
        Context context = BasicConfig.getInstance().getSPContextWrapper();
        int appId = LiveKitAppidManager.INSTANCE.getLiveKitAppid();
        int sceneId = LiveKitAppidManager.INSTANCE.getLiveKitSceneid();
        String bizName = LiveKitAppidManager.INSTANCE.getLiveKitBizname();
        String logPath = BasicConfig.getInstance().getSDKLogDirPath();
        // The same appId fills two argument positions. sceneId is not passed to the wrapper and is
        // only logged.
        int ret = WrapperProvider.instance.getInitWrapper().init(context, "garvato", bizName, appId, appId, libPath, logPath);
        // A return of zero is treated as success. Any other code changes only what is logged and
        // does not stop the steps that follow.
        if (ret == 0) {
            MLog.info(TAG, "initYYLiveKit, appId: " + appId + ", bizName: " + bizName + ", sceneId: " + sceneId + ", libPath:" + libPath + ", logPath:" + logPath);
        } else {
            MLog.error(TAG, "initYYLiveKit failed, appId: %d, bizName: %s, sceneId: %d", appId, bizName, sceneId);
        }

        initDeInitEventHandler();
        AudienceManager.getInstance().init();
    }

    private static void initDeInitEventHandler() {
        MLog.info(TAG, "initDeInitEventHandler() called");
        // When the engine de-initialises, listeners get a MediaDeinitEvent first. The live session
        // is then left and the media transport torn down, in that order.
        YLKEngine.setDeInitEventHandler(new YLKEngine.DeInitListener() {
            @Override
            public void onDeInit() {
                MLog.info(TAG, "YLKEngine.DeInitEventHandler.onDeInit()");
                EventBus.getDefault().post(new MediaDeinitEvent());
                YLKLive.instance().leave();
                YLKEngine.deInitMediaTrans();
            }
        });
    }

    public static void reInstallTransMediaSdk(long uid, long topSid, long subId) {
        MLog.info(TAG, "reInstallTransMediaSdk() called with: uid = [" + uid + "], topSid = [" + topSid + "], subId = [" + subId + "]");
        // The transport is rebuilt first, so the join below runs on a fresh transport.
        YLKEngine.reInitMediaTrans();
        // join runs only when both ids are non-zero. Example: topSid 123 with subId 0 rebuilds the
        // transport and notifies audio but does not join.
        if (topSid != 0 && subId != 0) {
            YLKLive.instance().join(uid, topSid, subId);
        }
        AudioManagerImpl.getInstance().onTransSdkReInstall();
    }

    public static void appBackgroundChange(boolean toBackground) {
        // Moving to the background turns the media SDK's audio focus handling on. Returning to the
        // foreground turns it off, each time alongside the engine's state change.
        if (toBackground) {
            YLKEngine.enterBackground();
            MediaVideoSdkManager.instance().getMedia().enableAudioFocus(true);
            MLog.info(TAG, "appBackgroundChange: toBackground, enableFocus = true");
        } else {
            YLKEngine.enterForeground();
            MediaVideoSdkManager.instance().getMedia().enableAudioFocus(false);
            MLog.info(TAG, "appBackgroundChange: toBackground, enableFocus = false");
        }
    }

}
