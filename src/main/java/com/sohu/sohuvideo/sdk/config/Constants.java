/*
 * Holds build-wide values for the SDK: fixed identifiers and version strings read by request
 * builders such as AdParamsItem, plus mutable static switches. The static initializer records
 * startId as the time the class is first initialized.
 */
package com.sohu.sohuvideo.sdk.config;

import android.text.TextUtils;

public class Constants {

	/** 当前版本号 */
	public static final String VERSION = "6.0.1";
	/** apiKey */
	public final static String API_KEY = "YOUR_API_KEY";
	public final static String OPEN_KEY = "YOUR_OPEN_KEY";

	private static final String TAG = "Constants";
	/** port, 定义site提交给后台 */
	public static final String PLAT = "6";

	/** partner-帐号体系（渠道号），同一个partner下为同一套token */
	public static final String PARTNER = "1016035721";
	public static  String CHANNELID = "1000120088"; //渠道号

	/** poid. 保留字段 */
	public static final String POID = "16";
	public static final String SOHU_CODE = "-000000";
	public static final String NO_SUCESS = "0201";

	/** 是否调用P2P接口，控制能否P2P缓存和P2P分享。 */
	public static boolean USE_P2P = false;
	public static boolean showLog = false;

	public static boolean useTestUrl = false;//灰度化开关，为true时需要更换url进行灰度测试。

	public static long startId = 0;//启动的时间戳

	public static boolean jumpAd = true ;//前贴片是否可跳过, true为可跳过

	public static String externalSecuritiesFilePath = "";

	/**
	 * Returns PARTNER, or "" in its place if it is null or empty.
	 */
	public static String getSwitchPartner(){
		String partner = PARTNER;
		if (TextUtils.isEmpty(partner)){
			partner = "";
		}
		return partner;
	}
	static {
		// Static initializers run in textual order, so startId is already 0 here and the check
		// passes. startId becomes milliseconds since the epoch at class initialization.
		if (startId == 0) {
			startId = System.currentTimeMillis();
		}
	}
}
