/*
 * Maps a crash stack trace to a plugin by searching the text for the package names of the plugins
 * RePlugin reports. The first plugin in list order whose name appears anywhere in the trace wins,
 * and null means no plugin matched.
 */
package com.heytap.updowngrade.crash;

import android.util.Log;

import com.qihoo360.replugin.RePlugin;
import com.qihoo360.replugin.model.PluginInfo;

import java.util.ArrayList;
import java.util.List;

public class CrashLogAnalyzer {
    private static final String TAG = "AnalyzeCrashLog";
    private static List<PluginInfo> pluginInfoList = new ArrayList<>();

    /**
     * 根据crashLog查询插件
     *
     * @param crashLog 异常日志
     * @return 返回插件
     */
    public static PluginInfo findPluginByCrashLog(String crashLog) {
        Log.d(TAG, "crashLog=" + crashLog);
        if(crashLog == null){
            return null;
        }
        pluginInfoList.clear();
        pluginInfoList = RePlugin.getPluginInfoList();
        for (int i = 0; i < pluginInfoList.size(); i++) {
            String packageName = pluginInfoList.get(i).getPackageName();
            if (packageName != null && crashLog.contains(packageName)) {
                return pluginInfoList.get(i);
            }
        }
        return null;
    }
}
