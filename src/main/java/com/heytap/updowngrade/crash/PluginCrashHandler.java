/*
 * Catches uncaught exceptions process-wide to record crashes caused by plugins. After init
 * installs the single instance as the default handler, each crash's stack trace is matched to a
 * plugin. A match is reported as a statistic and appended, with the current time, to that plugin's
 * crash file after stale entries are dropped. Control then passes to the handler that was
 * installed before init, so normal crash handling still runs. UpDownGradeStrategy counts the files
 * written here.
 */
package com.heytap.updowngrade.crash;

import android.content.Context;
import android.util.Log;

import com.heytap.updowngrade.PluginStatistics;
import com.heytap.updowngrade.model.CrashPackageInfo;
import com.heytap.yoli.json.plugin.PluginManagerTemplate;
import com.heytap.yoli.json.utils.PathUtils;
import com.qihoo360.replugin.model.PluginInfo;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class PluginCrashHandler implements Thread.UncaughtExceptionHandler {
    private static final boolean DEBUG = true;
    private static final String TAG = "PluginCrashHandler";
    private static PluginCrashHandler instance = new PluginCrashHandler();
    //系统默认的UncaughtException处理类
    private Thread.UncaughtExceptionHandler defaultHandler;
    private Context mContext;
    /**
     * Holds the last record built by createCrashInfo.
     */
    private CrashPackageInfo crashInfo;

    //单例模式
    private PluginCrashHandler() {
    }

    public static PluginCrashHandler getInstance() {
        return instance;
    }

    /**
     * 初始化
     * 1. 注册当前对象为系统默认的UncaughtException处理器
     * 2. 上下文对象
     */
    public void init(Context context) {
        //获取系统默认的UncaughtException处理器
        defaultHandler = Thread.getDefaultUncaughtExceptionHandler();

        Log.e(TAG, "PluginCrashHandler "+defaultHandler.getClass().getSimpleName());
        //设置当前对象为系统UncaughtException处理器
        Thread.setDefaultUncaughtExceptionHandler(this);
        mContext = context.getApplicationContext();
    }

    /**
     * 捕获到异常时调用此处
     * 根据crashLog查询和插件的关系，记录插件的crash信息
     */
    @Override
    public void uncaughtException(Thread thread, Throwable ex) {
        Log.d(TAG, "uncaughtException");
        //获取crash信息
        StringWriter writer = new StringWriter();
        PrintWriter printWriter = new PrintWriter(writer);
        // The full trace, including any causes, is the text searched for a plugin package name.
        ex.printStackTrace(printWriter);

        //根据crashLog查询和插件的关系
        PluginInfo pluginInfo = CrashLogAnalyzer.findPluginByCrashLog(writer.toString());
        //记录插件崩溃信息
        if (pluginInfo != null) {
            // Name and version come from RePlugin's plugin info, not from the trace.
            String pkgName = pluginInfo.getPackageName();
            int pkgVersion = pluginInfo.getVersion();
            PluginStatistics.reportCrash(mContext, PluginStatistics.getCrashTypeName(), pkgName,
                    pkgVersion, writer.toString());
            if (DEBUG) {
                Log.d(TAG, "write crash to file ! crash pkgName=" + pkgName +
                        "  pkgVersion=" + pkgVersion);
            }
            recordCrash(pkgName, pkgVersion);
        } else {
            Log.e(TAG, "Not need record exception: " + ex.toString());
        }

        // Recording happens before delegating, so the record is saved before the previous handler
        // takes over; with no previous handler the exception stops here.
        if (defaultHandler != null) {
            //交给系统处理
            defaultHandler.uncaughtException(thread, ex);
        }
    }



    /**
     * 记录插件崩溃信息到文件
     */
    private boolean recordCrash(String pkgName, int pkgVersion) {
        // Loads this package's crash file, drops entries outside the window, appends the new one
        // and saves. The file is keyed by name only, so all versions of a plugin share it. For
        // example, entries from 70 and 10 minutes ago plus this crash leave two. A missing file
        // starts an empty list.
        List<CrashPackageInfo> crashList = PluginManagerTemplate.loadList(mContext, CrashConstants.CATEGORY_CRASH,
                PathUtils.getCrashFileName(pkgName), CrashPackageInfo.class);
        if (crashList != null) {
            if (crashList.size() > 0) {
                Iterator<CrashPackageInfo> iterator = crashList.iterator();
                while (iterator.hasNext()) {
                    CrashPackageInfo crashInfo = iterator.next();
                    //将不在窗口时间内的插件信息移除
                    if (!CrashRecordValidity.isWithinCrashWindow(crashInfo)) {
                        Log.d(TAG, "uncaughtException remove crash pkg info :"
                                + "bundleName=" + crashInfo.getBundleName()
                                + "bundleVersion=" + crashInfo.getBundleVersion());
                        iterator.remove();
                    }
                }
            }
        } else {
            if (DEBUG) {
                Log.d(TAG, "crash log is null!");
            }
            crashList = new ArrayList<>();
        }
        crashList.add(createCrashInfo(pkgName, pkgVersion));
        return PluginManagerTemplate.saveList(mContext, CrashConstants.CATEGORY_CRASH, PathUtils.getCrashFileName(pkgName), crashList);
    }

    /**
     * 创建崩溃的插件的信息
     */
    private CrashPackageInfo createCrashInfo(String pkgName, int pkgVersion) {
        // Stamps the current time, which the window check later compares against.
        crashInfo = new CrashPackageInfo();
        crashInfo.setLastCrashDate(System.currentTimeMillis());
        crashInfo.setBundleName(pkgName);
        crashInfo.setBundleVersion(pkgVersion);
        return crashInfo;
    }
}
