package com.ixtavio.monitor.api;

import android.content.Context;
import android.view.View;

import com.ixtavio.monitor.impl.AdMonitorApi;
import com.ixtavio.monitor.impl.MonitorImpl;
import com.ixtavio.monitor.api.params.InitParams;

import java.util.List;

/**
 * 广告监测管理类
 *
 */
public class AdMonitorManager implements AdMonitorApi{

	/**
	 * Every call is forwarded unchanged to the one MonitorImpl created in the constructor.
	 */
	private AdMonitorApi mIMonitorManager;
	private AdMonitorManager() {
		this.mIMonitorManager = new MonitorImpl();
	}

	private static final byte[] LOCK = new byte[0];
	private static volatile AdMonitorManager sMonitorManager = null;

	/**
	 * The instance is created lazily on the first call. The second null check inside the lock
	 * stops two racing first callers from each building an instance.
	 */
	public static AdMonitorManager getInstance() {
		if (null == sMonitorManager) {
			synchronized (LOCK) {
				if (null == sMonitorManager) {
					sMonitorManager = new AdMonitorManager();
				}
			}
		}

		return sMonitorManager;
	}

	public void openDebugLog() {
		mIMonitorManager.openDebugLog();
	}

	/**
	 * 初始化接口
	 * @param context，上下文
	 * @param appId ，应用Appid
	 * @param sdkKey，sdk密钥
	 * @param initParams ，初始化其他参数
	 */
	public void init(Context context, String appId, String sdkKey, InitParams initParams) {
		mIMonitorManager.init(context, appId, sdkKey, initParams);
	}

	/**
	 * 针对Viewability that Viewable Impression 事件监听
	 * @param context，上下文
	 * @param jsonSDk , json链接
	 */
	public void onViewabilityExpose(Context context, String jsonSDk, View adView) {
		// The String and List overloads forward to the matching overload without merging. palyType
		// goes on as given.
		mIMonitorManager.onViewabilityExpose(context, jsonSDk, adView);
	}
	/**
	 * 针对Viewability that Viewable Impression 事件监听
	 * @param context，上下文
	 * @param jsonSDk , json链接
	 */
	public void onVideoViewabilityExpose(Context context, String jsonSDk, View videoView, int palyType) {
		mIMonitorManager.onVideoViewabilityExpose(context, jsonSDk, videoView, palyType);
	}
	/**
	 * 针对Click事件监听
	 * @param context,
	 * @param jsonSDk
	 */
	public void onClick(Context context,String jsonSDk) {
		mIMonitorManager.onClick(context, jsonSDk);
	}

	/**
	 * 针对Viewability that Viewable Impression 事件监听
	 * @param context，上下文
	 * @param jsonSDk , json链接
	 */
	public void onViewabilityExpose(Context context, List<String> jsonSDk, View adView) {
		mIMonitorManager.onViewabilityExpose(context, jsonSDk, adView);
	}
	/**
	 * 针对Viewability that Viewable Impression 事件监听
	 * @param context，上下文
	 * @param jsonSDk , json链接
	 */
	public void onVideoViewabilityExpose(Context context, List<String> jsonSDk, View videoView, int palyType) {
		mIMonitorManager.onVideoViewabilityExpose(context, jsonSDk, videoView, palyType);
	}
	/**
	 * 针对Click事件监听
	 * @param context,
	 * @param jsonSDk
	 */
	public void onClick(Context context,List<String> jsonSDk) {
		mIMonitorManager.onClick(context, jsonSDk);
	}
}
