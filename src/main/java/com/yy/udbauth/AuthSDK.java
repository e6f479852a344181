/*
 * Static entry point for the auth SDK. init gathers app and device details into a JSON object,
 * loads the native library and passes the JSON to native setUdbInfo. It also registers a
 * connectivity receiver that keeps the native carrier type current. The remaining methods turn
 * strings into bytes for a native call and back again. They catch every Throwable and return null
 * instead, so a null result can mean a native failure, an unloaded library or a null argument.
 * Shared static state covers the init flag, the receiver and the counter used by generateContext.
 */
package com.yy.udbauth;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import java.io.File;

import org.json.JSONException;
import org.json.JSONObject;

import com.yy.udbauth.log.LogManager2;

public class AuthSDK {
	public enum Mode {
		Merge, Separate
	}

	/**
	 * A zero-length array used only as the monitor for generateContext.
	 */
	private static final byte[] lock = new byte[0];
	private static int contextCounter = 0;
	/**
	 * Volatile, so initOK on another thread sees the last result of init; it is set only inside
	 * init.
	 */
	private static volatile boolean initialized = false;
	private static CarrierReceiver carrierReceiver = null;

	public static boolean initOK() {
		return initialized;
	}

	/**
	 * A null mode matches neither branch and leaves AuthEvent.separateTimeoutMode unchanged.
	 */
	public static void setTimeoutMode(final Mode mode) {
		if (mode == Mode.Separate) {
			AuthEvent.separateTimeoutMode = true;
		}
		if (mode == Mode.Merge) {
			AuthEvent.separateTimeoutMode = false;
		}
	}

	// context为上下文
	// appid对应用户的appid
	// appkey为appid对应的appkey
	// terminaltype 是用户的终端类型
	public static boolean init(Context context, String appid, String appKey, String terminaltype, boolean isSetAuthQRCode, String uid) {
		// Only a previous success short-circuits. After a failure the whole sequence runs again,
		// but the receiver below is not registered a second time.
		if (initOK()) {
			return true;
		}
		String deviceId = null;
		try {
			SdkInfo.setContext(context.getApplicationContext());
			SdkInfo.setAppId(appid);
			SdkInfo.setAppKey(appKey);

			// 初始化log
			LogManager2.getInstance().init(context);
			// 监听网络状态
			// 注册网络状态变化的receiver
			if (carrierReceiver == null) {
				// Created once per process and registered on the application context, so it does
				// not depend on the lifetime of the context passed in.
				carrierReceiver = new CarrierReceiver();
				IntentFilter carrierFilter = new IntentFilter();
				carrierFilter.addAction("android.net.conn.CONNECTIVITY_CHANGE");
				context.getApplicationContext().registerReceiver(carrierReceiver, carrierFilter);
			}

			// Assigned before the JSON work so the catch blocks can log it; if an earlier step
			// throws, they log null.
			deviceId = DeviceInfo.getDeviceId(context);
			// set to c
			File authPath = context.getDir("auth", Context.MODE_PRIVATE);
			// Every field is sent to native code as one JSON document; getBytes below uses the
			// default charset.
			JSONObject json = new JSONObject();
			json.put("appid", appid);
			json.put("appkey", appKey);
			json.put("appver", DeviceInfo.getPackageAndVersion(context));
			json.put("deviceid", deviceId);
			json.put("sdkver", "2.0.2");
			json.put("deviceinfo", DeviceInfo.getDeviceInfo(context));
			json.put("devicename", DeviceInfo.getDeviceManufacturer() + " " + DeviceInfo.getDeviceModel());
			json.put("imei", DeviceInfo.getIMEI(context));
			json.put("mac", DeviceInfo.getMacAddress(context));
			json.put("platform", "0");
			json.put("lcid", "2052");
			json.put("mnc", DeviceInfo.getMNC(context));
			json.put("mcc", DeviceInfo.getMCC(context));
			json.put("systemver", DeviceInfo.getOSVersionName());
			json.put("enableAnony", isSetAuthQRCode);
			json.put("terminaltype", terminaltype);
			json.put("filepath", authPath.getAbsolutePath());
			json.put("uid", uid);

			// A missing device id does not stop init. The library list is added and the whole JSON
			// is logged with a "device_error:" prefix before continuing.
			if (deviceId == null) {
				json.put("libs", DeviceInfo.getLibList(context));
				String errorpost = String.format("device_error:%s", json.toString());
				LogManager2.getInstance().logToDBWithDeviceError(3, "", appid, "", "", "", errorpost);
			}

			// A load failure is swallowed inside, so it surfaces on the next line as a throw from
			// setUdbInfo, which the Throwable branch logs.
			AuthJNI.getInstance().loadNativeLibrary();

			// The native result becomes the flag. A false return is passed back with nothing
			// logged.
			initialized = AuthJNI.setUdbInfo(json.toString().getBytes());

			// Runs even when setUdbInfo returned false, before the result is returned.
			AuthJNI.getInstance().insertVerifyAppid("APP_ID_PLACEHOLDER".getBytes());

			return initialized;

		} catch (JSONException e) {
			e.printStackTrace();
			LogManager2.getInstance().logToDBWithDeviceError(3, deviceId, appid, "", "", "", "auth_init_failed_by_json_err: " + e.getMessage() + ", libs:" + DeviceInfo.getLibList(context));
		} catch (Throwable e) {
			e.printStackTrace();
			LogManager2.getInstance().logToDBWithDeviceError(3, deviceId, appid, "", "", "",
					"auth_init_failed_by_unknown_err : " + e.getMessage() + ", libs:" + DeviceInfo.getLibList(context));
		}
		// Reached only from the catch branches, so a later init call retries from scratch.
		initialized = false;
		return false;
	}

	public static AuthEvent.AuthBaseEvent toAuthEvent(byte[] data) {
		return AuthEvent.toAuthEvent(data);
	}

	/**
	 * The lock makes the increment atomic, so two calls in the same millisecond still differ. For
	 * example, appId "7", time 123456 and the third call give "7123456_3".
	 */
	public static String generateContext() {
		synchronized (lock) {
			return SdkInfo.getAppId() + System.currentTimeMillis() + "_" + (++contextCounter);
		}
	}

	public static String getPasswdSha1(String passwd) {
		return DeviceInfo.getPasswdSha1(passwd);
	}

	/**
	 * encryptType is always written first, so each optional parameter can start with "&", and null
	 * parameters are left out. For example, isEncrypt true, appid "a", the other two null and no
	 * device data ends in "?encryptType=1&appid=a". A throw from the native device-data call makes
	 * the whole result null.
	 */
	public static String getQRLoginURL(String appid, String clientType, String cbkType, boolean isEncrypt) {
		try {
			StringBuilder sb = new StringBuilder();
			sb.append("https://lgn.example/open/qrcode/init.do?");
			sb.append("encryptType=");
			sb.append(isEncrypt ? 1 : 0);
			if (appid != null) {
				sb.append("&appid=");
				sb.append(appid);
			}

			if (clientType != null) {
				sb.append("&clientType=");
				sb.append(clientType);
			}

			if (cbkType != null) {
				sb.append("&cbkType=");
				sb.append(cbkType);
			}

			byte[] devmsg = AuthJNI.getDeviceData();
			if (devmsg != null) {
				sb.append("&devmsg=");
				sb.append(new String(devmsg));
			}

			return sb.toString();
		} catch (Throwable e) {
			e.printStackTrace();
		}
		return null;
	}

	/**
	 * If native returns null, the String constructor throws NullPointerException, which is caught,
	 * and null is returned; the other string wrappers behave the same way.
	 */
	public static String getDeviceData() {
		try {
			return new String(AuthJNI.getDeviceData());
		} catch (Throwable e) {
			e.printStackTrace();
		}
		return null;
	}

	public static String decodeQRLoginData(String encodedData) {
		try {
			return new String(AuthJNI.decodeQRLoginData(encodedData.getBytes()));
		} catch (Throwable e) {
			e.printStackTrace();
		}
		return null;
	}

	/**
	 * The parameter's bytes are passed as the native uid argument.
	 */
	public static String getCredit(String encodedData) {
		try {
			return new String(AuthJNI.getCredit(encodedData.getBytes()));
		} catch (Throwable e) {
			e.printStackTrace();
		}
		return null;
	}

	public static void clearCredit(String encodeData) {
		try {
			AuthJNI.clearCredit(encodeData.getBytes());
		} catch (Throwable e) {
			e.printStackTrace();
		}
	}

	/**
	 * 获取Token
	 * 
	 * @param uid
	 * @param tokenType
	 *            0:byte[] 2:Json String
	 */
	@Deprecated
	public static byte[] getToken(String uid, int tokenType) {
		try {
			return AuthJNI.getToken(uid.getBytes(), tokenType);
		} catch (Throwable e) {
			e.printStackTrace();
		}
		return null;

	}

	/**
	 * Token format 2 is used by the String variants and 0 by the byte[] variants, matching the
	 * getToken javadoc: 0 gives byte[], 2 gives a JSON string.
	 */
	public static String getTokenByPassport(String username, String passwd) {
		try {
			return new String(AuthJNI.getTokenByPassport(username.getBytes(), passwd.getBytes(), 2));
		} catch (Throwable e) {
			e.printStackTrace();
		}
		return null;
	}

	public static byte[] getTokenByPassportB(String username, String passwd) {
		try {
			return AuthJNI.getTokenByPassport(username.getBytes(), passwd.getBytes(), 0);
		} catch (Throwable e) {
			e.printStackTrace();
		}
		return null;
	}

	public static String getToken(String uid) {
		try {
			return new String(AuthJNI.getToken(uid.getBytes(), 2));
		} catch (Throwable e) {
			e.printStackTrace();
		}
		return null;
	}

	public static byte[] getTokenB(String uid) {
		try {
			return AuthJNI.getToken(uid.getBytes(), 0);
		} catch (Throwable e) {
			e.printStackTrace();
		}
		return null;
	}
	
	/**
	 * Like getToken, but with a service name passed through to native getToken2.
	 */
	public static String getToken2(String uid, String service) {
		try {
			return new String(AuthJNI.getToken2(uid.getBytes(), 2, service.getBytes()));
		} catch (Throwable e) {
			e.printStackTrace();
		}
		return null;
	}

	public static byte[] getTokenB2(String uid, String service) {
		try {
			return AuthJNI.getToken2(uid.getBytes(), 0, service.getBytes());
		} catch (Throwable e) {
			e.printStackTrace();
		}
		return null;
	}

	public static String getWebToken() {
		try {
			return new String(AuthJNI.getWebToken());
		} catch (Throwable e) {
			e.printStackTrace();
		}
		return null;
	}

	/**
	 * The uri is passed as the native service argument.
	 */
	public static String getOTP(String uri) {
		try {
			return new String(AuthJNI.getOTP(uri.getBytes()));
		} catch (Throwable e) {
			e.printStackTrace();
		}
		return null;
	}
	
	public static String getOTP(String service, String uid){
		try {
			return new String(AuthJNI.getOTPByUid(service.getBytes(), uid.getBytes()));
		} catch (Throwable e) {
			e.printStackTrace();
		}
		return null;
	}

	public static byte[] getYYCookies() {
		try {
			return AuthJNI.getYYCookies();
		} catch (Throwable e) {
			e.printStackTrace();
		}
		return null;
	}

	public static void insertVerifyAppid(String appid) {
		try {
			AuthJNI.insertVerifyAppid(appid.getBytes());
		} catch (Throwable e) {
			e.printStackTrace();
		}
	}

	public static String getSrvNameByUri(String uri) {
		try {
			return new String(AuthJNI.getSerNameApp(uri.getBytes()));
		} catch (Throwable e) {
			e.printStackTrace();
		}
		return null;
	}

	/**
	 * On each connectivity broadcast, it reads the carrier type using the stored application
	 * context, not the broadcast's context, and pushes it to native. A throw, for example before
	 * the library is loaded, is only printed.
	 */
	static class CarrierReceiver extends BroadcastReceiver {
		@Override
		public void onReceive(Context context, Intent intent) {
			try {
				AuthJNI.setCarrierType(DeviceInfo.getCarrierType(SdkInfo.getContext()));
			} catch (Throwable e) {
				e.printStackTrace();
			}
		}
	}
}
