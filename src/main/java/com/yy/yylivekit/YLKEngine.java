/*
 * Static entry point that keeps one YLKLive object for the process and forwards lifecycle calls to
 * it. init must run first: it stores the YLKLive.instance() result and passes the app names, app
 * version, app ids, native library path and optional JSON config to that object. Every other
 * method checks the stored object for null, so calls made before init are only logged or ignored,
 * or they return a default such as 1, 0 or an empty string.
 */
package com.yy.yylivekit;

import android.content.Context;

import com.yy.yylivekit.log.YLKLog;
import com.yy.yylivekit.model.AppIdSet;
import com.yy.yylivekit.model.AppNames;
import com.yy.yylivekit.utils.RuntimeInfo;

public final class YLKEngine {

    private static final String TAG = "YLKEngine";
    /**
     * Set only by init and never cleared in this class; all forwarding methods read it.
     */
    private static YLKLive liveInstance = null;

    public interface DeInitListener {
        void onDeInit();//反初始化回调

    }

    /**
     * 初始化直播组件，每个业务组件只能初始化一次！！！
     *
     * @param context 应用程序context
     * @param appName 长app名 当前直播业务给回不同直播组件时，所有的长appName
     * @param buzName 短app名 当前直播业务给回不同直播组件时，所有的短appName
     * @param ent     appId
     * @param sid     sceneId
     * @param libPath 点播组件加载native so库的路径，一般为 context.getFilesDir().getParentFile().getPath() + “/lib;
     */
    public static int init(Context context, String appName, String buzName, int ent, int sid, String libPath) {
        // Same as the full overload with a null jsonConfig.
        return init(context, appName, buzName, ent, sid, libPath, null);
    }

    /**
     * 初始化直播组件，每个业务组件只能初始化一次！！！
     *
     * @param context    应用程序context
     * @param appName    长app名 当前直播业务给回不同直播组件时，所有的长appName
     * @param buzName    短app名 当前直播业务给回不同直播组件时，所有的短appName
     * @param ent        appId
     * @param sid        sceneId
     * @param libPath    点播组件加载native so库的路径，一般为 context.getFilesDir().getParentFile().getPath() + “/lib;
     * @param jsonConfig json string 配置
     */
    public static int init(Context context, String appName, String buzName, int ent, int sid, String libPath, String jsonConfig) {
        // Once an instance is stored, every later init returns 1 without initializing again,
        // whatever the first liveInstance.init call returned.
        if (null != liveInstance) {
            return 1;
        }
        YLKLog.i(TAG, "YLKEngine init appName:" + appName + ",buzName:" + buzName + ",appId:" + ent + ",sceneId:" + sid + ",libPath:" + libPath);
        // Stored before liveInstance.init runs, so the guard above applies from here on, even if
        // that init call fails.
        liveInstance = YLKLive.instance();
        if(liveInstance != null) {
            String version = RuntimeInfo.appVersion(context);
            AppNames appNames = new AppNames(appName, buzName);
            AppIdSet appIds = new AppIdSet(ent, sid);
            return liveInstance.init(context, appNames, version, appIds, libPath, jsonConfig);
        }
        // Reached only when YLKLive.instance() returned null; liveInstance stays null, so a later
        // init can try again.
        return 1;
    }


    /**
     * 设置反初始化回调
     * 反初始化时，动作结束返回onDeInit回调
     */
    public static void setDeInitEventHandler(DeInitListener deInitListener) {
        YLKLog.i(TAG, "setDeInitEventHandler");
        if (null != liveInstance) {
            liveInstance.setDeInitEventHandler(deInitListener);
        }
    }

    /**
     * 反初始化mediasdk，后续需要再次开播则需要调用reInitMediaTrans()逻辑
     */
    public static void deInitMediaTrans() {
        YLKLog.i(TAG, "deInitMediaTrans");
        if (null != liveInstance) {
            liveInstance.deInitMediaTrans();
        }
    }

    /**
     * Forwards only if init has stored an instance, like deInitMediaTrans.
     */
    public static void reInitMediaTrans() {
        YLKLog.i(TAG, "reInitMediaTrans");
        if (null != liveInstance) {
            liveInstance.reInitMediaTrans();
        }
    }


    /**
     * 进入后台
     */
    public static void enterBackground() {
        YLKLog.i(TAG, "enterBackground");
        if (null != liveInstance) {
            liveInstance.enterBackground();
        }
    }

    /**
     * 进入前台
     */
    public static void enterForeground() {
        YLKLog.i(TAG, "enterForeground");
        if (null != liveInstance) {
            liveInstance.enterForeground();
        }
    }

    /**
     * 获取直播组件对象
     */
    public static YLKLive getLive() {
        return liveInstance;
    }

    /**
     * Returns 0 after passing a new AppIdSet to the stored instance and 1 before init; getSceneId
     * and getCurAppId then read from that AppIdSet.
     */
    public static int setAppIds(int ent, int sid) {
        if (null != liveInstance) {
            YLKLog.i(TAG, "setAppIds appId:" + ent + ",sceneId:" + sid);
            liveInstance.setAppIds(new AppIdSet(ent, sid));
            return 0;
        } else {
            YLKLog.i(TAG, "setAppIds liveInstance nil");
            return 1;
        }
    }

    /**
     * 获取sceneId
     */
    public static int getSceneId() {
        // Returns 0 both before init and when no AppIdSet is set, so a result of 0 does not tell
        // these cases apart from a real sceneId of 0.
        if (null != liveInstance && liveInstance.getAppIds() != null) {
            return liveInstance.getAppIds().sceneId;
        }
        return 0;
    }

    /**
     * 获取ent appId
     */
    public static int getCurAppId() {
        if (null != liveInstance && liveInstance.getAppIds() != null) {
            return liveInstance.getAppIds().ent;
        }
        return 0;
    }

    /**
     * Returns an empty string before init or when the instance has no AppNames.
     */
    public static String getBusiness() {
        if (null != liveInstance && liveInstance.getAppNames() != null) {
            return liveInstance.getAppNames().business;
        }
        return "";
    }


}
