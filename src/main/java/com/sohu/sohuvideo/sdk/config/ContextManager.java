/*
 * Holds a process-wide singleton that stores the plugin context, its app context and a third-party
 * logger, then starts SDK-wide setup. init must run first; before it, the static getters return
 * null. Each init call replaces the stored references and reruns initialize. initialize prepares
 * the ad SDK and native player libraries, then triggers the switch, blacklist and limit requests,
 * startup logs and a notification. Other classes, such as AdParamsItem and BlackListManager, read
 * the app context through getAppContext.
 */
package com.sohu.sohuvideo.sdk.config;

import android.content.Context;

import com.sh.playersdk.IPluginContext;
import com.sh.playersdk.play.ThirdLogger;
import com.sohu.common.ads.sdk.SdkFactory;
import com.sohu.sohuvideo.sdk.solib.SoLibManager;
import com.sohu.sohuvideo.sdk.statistic.StatisticHelper;
import com.sohu.player.DebugLog;

public class ContextManager {

	private static final String TAG = "ContextManager";
	
	private static ContextManager mInstance = null;
	
	private IPluginContext mPluginContext;
	
	private Context mAppContext;
	
    private ThirdLogger mThirdLogger;
	
	private ContextManager() {
		DebugLog.d(TAG,"new instance()");
	}
	
	/**
	 * pluginContext must be non-null because it is dereferenced right away. Repeated calls reuse
	 * the instance but rerun the whole initialize sequence; BlackListManager skips its request
	 * once data has arrived. Only init is synchronized, and the getters read mInstance without
	 * locking.
	 */
	public synchronized static void init(IPluginContext pluginContext) {
		DebugLog.d(TAG,"init()");
		
		if (null == mInstance) {
			mInstance = new ContextManager();
		}
		
		mInstance.mPluginContext = pluginContext;
		// Stored before initialize runs, because steps it starts, such as BlackListManager's
		// request task, read getAppContext.
		mInstance.mAppContext = pluginContext.getAppContext();
        mInstance.mThirdLogger = pluginContext.getThirdLogger();
        
        mInstance.initialize(pluginContext);
	}
	
	public static IPluginContext getPluginContext() {
		if (null == mInstance) {
			DebugLog.w(TAG, "getPluginContext(), but mInstance is null");
			return null;
		}
		
		if (null == mInstance.mPluginContext) {
			DebugLog.w(TAG, "getPluginContext(), but mInstance.mPluginContext is null");
			return null;
		}
		
		return mInstance.mPluginContext;
	}
	
	public static Context getAppContext() {
		if (null == mInstance) {
			DebugLog.w(TAG, "getAppContext(), but mInstance is null");
			return null;
		}

		if (null == mInstance.mAppContext) {
			DebugLog.w(TAG, "getAppContext(), but mInstance.mAppContext is null");
			return null;
		}

		return mInstance.mAppContext;
	}

    /**
     * Unlike the other getters, this one returns null without logging a warning.
     */
    public static ThirdLogger getThirdLogger() {
        if (mInstance == null) {
            return null;
        }
        return mInstance.mThirdLogger;
    }
	
	private void initialize(IPluginContext pluginContext){
		DebugLog.d(TAG,"initialize()");

		initPlayer(pluginContext);
		// 请求开关
		SwitchManager.getInstance().requestSwitch();
		// 请求黑名单
		BlackListManager.updateBackList();
		LimitManager.updateLimit();

        StatisticHelper.sendAppendUsersLog();
        // 发送应用程序启动的日志到服务端
        StatisticHelper.sendUserActionLog(35002, "", "", "");
        // 发送通知栏通知
        NotifyManager.getInstance().notifyVideo();
	}

	/**
	 * Prepares the ad SDK with the app context and the fixed name "sdk". The player support result
	 * is only logged, not stored or acted on.
	 */
	private void initPlayer(IPluginContext pluginContext) {
                SdkFactory.getInstance().prepare(pluginContext.getAppContext(), "sdk", "");
                //设置视频浮层完成点击的真实上报
                SdkFactory.getInstance().setSDKPerformClick(true/**true浮层点击真实上报，false为浮层结束后统一上报**/);
                //打开调试日志
                SdkFactory.getInstance().setDebugLogStatus(true);
                
                SoLibManager.getInstance().init(pluginContext);
                boolean isSupport = SoLibManager.getInstance().isSupportSohuPlayer();
                DebugLog.d(TAG, "initPlayer(), isSupport = " + isSupport);
	}
	
}
