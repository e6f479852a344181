/*
 * Tracks whether the media SDK has been torn down, and reinstalls it when the app returns to the
 * foreground. The constructor subscribes to MediaDeinitEvent on the main thread, and that event
 * sets sdkUninstalled. onAppBackground(false) then calls reloadTransMediaSdk, which reinstalls the
 * SDK for the current user and channel only if the flag is set. Every background change, in either
 * direction, is also passed on to YYLiveKitInitializer.
 */
package com.garvato.core.media;

import android.annotation.SuppressLint;

import com.yy.android.sniper.api.event.EventCompat;
import com.yy.mobile.EventBus;
import com.yy.mobile.bizmodel.login.LoginUtil;
import com.yy.mobile.sdkwrapper.flowmanagement.internal.init.YYLiveKitInitializer;
import com.yy.mobile.sdkwrapper.yylive.media.events.MediaDeinitEvent;
import com.yy.mobile.util.log.MLog;
import com.garvato.core.CoreManagerBase;
import com.garvato.core.channel.ChannelInfo;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;

public class MediaTransSDKInstaller implements EventCompat {
    private static final String TAG = "MediaTransSDKInstaller";
    /**
     * Written by the bus subscriber and read in reloadTransMediaSdk. It is true only between a
     * deinit event and the next reload.
     */
    private boolean sdkUninstalled;

    public MediaTransSDKInstaller() {
        sdkUninstalled = false;

        register();
        onEventBind();
    }

    @SuppressLint("CheckResult")
    private void register() {
        EventBus.getDefault().register(MediaDeinitEvent.class)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<MediaDeinitEvent>() {
                    @Override
                    public void accept(MediaDeinitEvent uninstallSdkEventArgs) throws Exception {
                        MLog.info(TAG, "UninstallSdkEvent arrive");
                        sdkUninstalled = true;
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // A stream error clears the flag, so no reload follows until another
                        // deinit event arrives.
                        sdkUninstalled = false;
                        MLog.error(TAG, "UninstallSdkEventArgs error", throwable);
                    }
                });
    }

    @Override
    public void onEventBind() {

    }

    @Override
    public void onEventUnBind() {

    }

    public void onAppBackground(boolean background) {
        MLog.info(TAG, "onAppBackground toBackground:%b", background);
        // The reload runs before the background change is reported to YYLiveKitInitializer.
        if (!background) {
            reloadTransMediaSdk();
        }
        YYLiveKitInitializer.appBackgroundChange(background);
    }

    private void reloadTransMediaSdk() {
        if (!sdkUninstalled) {
            return;
        }

        // Cleared before reinstalling, so one deinit event leads to at most one reinstall.
        sdkUninstalled = false;
        MLog.info(TAG, "reloadTransMediaSdk");

        long currentUid = LoginUtil.getUid();
        ChannelInfo channelInfo = CoreManagerBase.getChannelLinkCore().getCurrentChannelInfo();

        // When there is no current channel, both channel ids are passed as 0.
        long topSid = 0;
        long subSid = 0;
        if (channelInfo != null) {
            topSid = channelInfo.topSid;
            subSid = channelInfo.subSid;
        }

        YYLiveKitInitializer.reInstallTransMediaSdk(currentUid, topSid, subSid);
    }

}
