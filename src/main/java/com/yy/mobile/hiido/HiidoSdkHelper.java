/*
 * Configures and launches the Hiido SDK, and reads a stored test-server setting from a disk cache.
 * initHiidoSdk builds the SDK options, including a HiidoExecutor as task executor, and an app info
 * object with app key, channel and version. It applies the options and lets an optional
 * SpdtHiidoInitOption adjust the mode. Only after that does it attach the act listener and start
 * the SDK with the uid listener.
 */
package com.yy.mobile.hiido;

import android.content.Context;

import com.yy.hiidostatis.api.HiidoSDK;
import com.yy.hiidostatis.api.OnStatisListener;
import com.yy.hiidostatis.api.StatisLogWriter;
import com.yy.hiidostatis.api.StatisOption;
import com.yy.mobile.http.CacheDirUtil;
import com.yy.mobile.packet.DiskCache2;
import com.yy.mobile.util.ChannelUtil;
import com.yy.mobile.util.StringUtils;
import com.yy.mobile.util.VersionUtils;
import com.yy.mobile.util.log.MLog;
import com.teldafen.mobile.flavor.ServiceLocator;

import java.io.File;
import java.io.IOException;

/**
 * Hiido 服务sdk管理
 */
public class HiidoSdkHelper {

    public static String testServerUrl = "http://datatest.hiido.com/c.gif";
    public static final String STATISTIC_SETTINGS_NAME = "hiido_statistic_settings";

    /**
     * Opens a disk cache in a settings folder under the app cache directory. Returns null if the
     * cache cannot be opened or the read throws IOException, and otherwise the raw stored value.
     */
    public static String getHiidoStatisticInputTestServer(Context context, String key) {
        DiskCache2 cache = DiskCache2.openCache(CacheDirUtil.getCacheDir(context.getApplicationContext(), "garvato" + File.separator + STATISTIC_SETTINGS_NAME), 1000L);
        String value = null;
        if (cache == null) {
            return value;
        }

        try {
            value = cache.getRaw(key);
            MLog.verbose("HostDiskCacheHelper", "[getHiidoStatisticInputTestServer] key=" + key + " ,value=" + value);
        } catch (IOException e) {
            MLog.verbose("HostDiskCacheHelper", "getHiidoStatisticInputTestServer error = " + e);
        }

        return value;
    }

    /**
     * Any Throwable during setup is logged and swallowed, so app startup continues even if the SDK
     * was not launched.
     */
    public static void initHiidoSdk(Context context, OnStatisListener statisListener, com.yy.hiidostatis.defs.b.a_2 actListener, String hiidoUrl, String channel, boolean shouldInitLogFackeSingle, String appKey) {

        try {
            HiidoSDK.Options config = new HiidoSDK.Options();
            // Only a non-empty URL switches the options to that server and installs a log writer
            // that reports debug output as on but discards every write.
            if (!StringUtils.isEmpty(hiidoUrl)) {
                config.fdH = 0;
                config.fdL = hiidoUrl;
                config.fdN = true;
                HiidoSDK.instance().setLogWriter(new StatisLogWriter() {
                    @Override
                    public boolean outputDebug() {
                        return true;
                    }

                    @Override
                    public void write(int level, String content) {

                    }
                });

            }
            StatisOption hiidoAppInfo = new StatisOption();
            config.fdM = shouldInitLogFackeSingle;
            // The same key is used as both app id and app key.
            hiidoAppInfo.setAppId(appKey);
            hiidoAppInfo.setAppkey(appKey);

            // An empty channel falls back to the channel id read from the context.
            if (!StringUtils.isEmpty(channel)) {
                hiidoAppInfo.setFrom(channel);
            } else {
                hiidoAppInfo.setFrom(ChannelUtil.getChannelID(context));
            }
            hiidoAppInfo.setVer(VersionUtils.getLocalVer(context).getOriginalVersion());
            config.fdU = false;
            // Every call installs a new HiidoExecutor, so its queue and slot count are not shared
            // with earlier calls.
            config.setTaskExecutor(new HiidoExecutor());
            HiidoSDK.instance().setOptions(config);
            // Runs after setOptions so the option hook sees the configured options, and before the
            // launch call.
            SpdtHiidoInitOption hiidoOption = ServiceLocator.of(SpdtHiidoInitOption.class);
            if (hiidoOption != null) {
                hiidoOption.configureInsideMode();
            }
            if (actListener != null) {
                HiidoSDK.instance().addActAdditionListener(actListener);
            }
            // Launched last, so every option, the log writer and the listeners are in place when
            // the SDK starts.
            HiidoSDK.instance().appStartLaunchWithAppKey(context, hiidoAppInfo, statisListener);
        } catch (Throwable throwable) {
            MLog.error("HiidoSDK", throwable);
        }
    }
}
