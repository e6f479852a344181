/*
 * Opens the local video detail screen for a LocalVideoInfo, sent as the VIDEO_INFO_EXTRA extra. In
 * the plugin environment the target activity is addressed by plugin and class name and started
 * through RePlugin. Otherwise an explicit intent starts LocalVideoPlayActivity from the given
 * activity.
 */
package com.heytap.yoli.plugin.localvideo.detail.ui;

import android.content.Intent;

import androidx.fragment.app.FragmentActivity;

import com.heytap.yoli.plugin2.PluginEnvChecker;
import com.heytap.yoli.pluginmanager.plugin_api.bean.LocalVideoInfo;
import com.qihoo360.replugin.RePlugin;

public class LocalVideoPlayLauncher {

    /**
     * Intent extra keys. Only VIDEO_INFO_EXTRA is written by this launcher.
     */
    public static String VIDEO_INFO_EXTRA = "localvideoinfo";
    public static String POSITION_EXTRA = "position";
    public static String TIME_EXTRA = "time";


    public static void jumpToLocalVideoDetail(FragmentActivity fragmentActivity, LocalVideoInfo info) {
        if (PluginEnvChecker.isInPluginEnv()) {
            Intent intent = RePlugin.createIntent("com.heytap.yoli.plugin.localvideo", "com.heytap.yoli.plugin.localvideo.detail.ui.LocalVideoPlayActivity");
            intent.putExtra(VIDEO_INFO_EXTRA, info);
            RePlugin.startActivity(fragmentActivity, intent);
        } else {
            Intent intent = new Intent(fragmentActivity, LocalVideoPlayActivity.class);
            intent.putExtra(VIDEO_INFO_EXTRA, info);
            fragmentActivity.startActivity(intent);
        }
    }
}
