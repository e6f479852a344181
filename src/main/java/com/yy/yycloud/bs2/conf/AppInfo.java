/*
 * Holds the app id, app version, device id and network type in static fields shared by the whole
 * process; each setter overwrites one value and each getter returns null until that value is set.
 */
package com.yy.yycloud.bs2.conf;

/**
 * 关于当前App信息的简单配置
 */
public class AppInfo {

	private static String appId, appVersion, deviceId;
	/**
	 * Kept as a boxed Integer so getNetworkType returns null before setNetworkType is called.
	 */
	private static Integer networkType;
	
	public static void setAppId(String appId) {
		AppInfo.appId = appId;
	}

	public static String getAppId() {
		return appId;
	}

	public static void setAppVersion(String appVersion) {
		AppInfo.appVersion = appVersion;
	}

	public static String getAppVersion() {
		return appVersion;
	}

	public static void setDeviceId(String deviceId) {
		AppInfo.deviceId = deviceId;
	}

	public static String getDeviceId() {
		return deviceId;
	}

	public static void setNetworkType(int networkType) {
		AppInfo.networkType = networkType;
	}

	public static Integer getNetworkType() {
		return networkType;
	}
}
