/*
 * Implements the login service. Requests go to the ProtoSdkManagerImpl host. Incoming packets for
 * service 0 are decoded by a LoginEventHandler and come back through sendEvent, which passes each
 * event to every registered listener. The listener list is guarded by this object's monitor.
 * systemInit sends a DeviceInfoReq built from the configuration, Wi-Fi and build data, then queues
 * a task that sends a twice-hashed device ID. Static helpers turn MD5 and SHA-1 digests into hex.
 */
package com.bratevik.login;

import android.content.Context;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.Environment;
import android.telephony.TelephonyManager;
import android.util.SparseArray;

import com.bratevik.base.EventListener3;
import com.bratevik.base.YYSdkService;
import com.bratevik.base.ProtoEvent;
import com.bratevik.base.ProtoRequest;
import com.bratevik.base.TaskExecutor;
import com.bratevik.manager.ProtoSdkManagerImpl;
import com.bratevik.message.SignalProtocol;
import com.bratevik.message.LoginService;
import com.bratevik.log.Logger2;
import com.duowan.mobile.utils.LogFileUtils;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.Locale;

/**
 * 登录服务
 */
public class LoginImp implements LoginService {
	ArrayList<EventListener3> listeners;
	LoginEventHandler eventHandler;

	ProtoSdkManagerImpl host;

	/**
	 * One MD5 instance shared by every getMD5String call. It stays null if MD5 is unavailable, and
	 * then getMD5String returns null.
	 */
	protected static MessageDigest digest = null;

	static {
		try {
			digest = MessageDigest.getInstance("MD5");
		} catch (NoSuchAlgorithmException e) {
			Logger2.info("YYSDK", "get message digest failed!" + e.toString());
		}
	}
	
	public LoginImp(ProtoSdkManagerImpl profile) {
		listeners = new ArrayList<EventListener3>();
		eventHandler = new LoginEventHandler(this);

		host = profile;
	}

	@Override
	public int sendRequest(ProtoRequest request) {
		// Returns -1 when there is nothing to send or no host; otherwise it returns whatever the
		// host returns.
		if (request == null || host == null)
			return -1;

		return host.sendRequest(request);
	}

	@Override
	public void watch(EventListener3 listener) {
		if (listener == null)
			return;

		// Null listeners are ignored, and adding the same listener twice keeps one entry.
		synchronized (this) {
			if (listener != null && !listeners.contains(listener)) {
				Logger2.info("LoginImp", "watch");
				listeners.add(listener);
			}
		}
	}

	@Override
	public void revoke(EventListener3 listener) {
		synchronized (this) {
			if (listener != null && listeners.contains(listener))
				listeners.remove(listener);
		}
	}

	public void onEvent(int serviceID, int uri, byte[] pack) {
		// Packets for any service other than 0 are dropped before decoding.
		if (serviceID != 0)
			return;

		eventHandler.onEvent(serviceID, uri, pack);
	}

	public void sendEvent(ProtoEvent event) {
		if (event == null)
			return;

		synchronized (this) {
			// Iterating a copy lets a listener call watch or revoke during dispatch without a
			// ConcurrentModificationException; the monitor is reentrant, so that works on this
			// thread. Listeners run on the caller's thread while this lock is held.
			for (EventListener3 listener : new ArrayList<EventListener3>(listeners)) {
				listener.onEvent(event);
			}
		}
	}

	/**
	 * 系统初始化，上报设备信息
	 */
	public void systemInit() {
		int mcc = host.getAppContext().getResources().getConfiguration().mcc;
		int mnc = host.getAppContext().getResources().getConfiguration().mnc;

		// 设备信息
		SignalProtocol.DeviceInfoReq deviceInfo = new SignalProtocol.DeviceInfoReq((byte) 0,
				YYSdkService.getNetType(host.getAppContext()));

		deviceInfo.mFlagCount = YYSdkService.getTelephoneNetType(host
				.getAppContext());

		deviceInfo.mnc = mnc;
		deviceInfo.mcc = mcc;
		// The terminal type is stored in mTimeStamp.
		deviceInfo.mTimeStamp = host.getTerminalType();
		deviceInfo.mBlobA = host.getAppName();// appName
		deviceInfo.mBlobB = host.getAppVer();// appversion
		deviceInfo.mBlobC = host.getLogFilePath(); // logfilepath;
		deviceInfo.mMeta4 = Locale.getDefault().getISO3Language().toString();
		deviceInfo.mFlagB = host.getWriteLog();

		// Empty string, which the log below prints as macAddr.
		deviceInfo.mMeta3 = "";
		try {
			WifiManager wifi = (WifiManager) host.getAppContext().getSystemService(
					Context.WIFI_SERVICE);

			// SSID bytes use the platform default charset. Any failure leaves mData unset and is
			// only logged.
			if (wifi != null && wifi.getConnectionInfo() != null)
				deviceInfo.mData = wifi.getConnectionInfo().getSSID().getBytes();
		} catch (Exception e) {
			Logger2.info("YYSDK", "systemInit, get deviceId failed!!!");
		}

		String model = Build.MODEL;
		if (model != null)
			deviceInfo.mMeta1 = model;

		String version = Build.VERSION.RELEASE;
		if (version != null)
			deviceInfo.mMeta2 = version;

		// Fallback used when the host gives no log path: the external storage path and the
		// LogFileUtils path are joined with no separator added.
		if (deviceInfo.mBlobC == null) {
			String extraPath = Environment.getExternalStorageDirectory()
					.getAbsolutePath();
			String yyPath = LogFileUtils.getLogFilePath();
			if (extraPath != null && yyPath != null)
				deviceInfo.mBlobC = (extraPath + yyPath).getBytes();
		}

		// Copies every key and byte array from the host's type2Icon into mProps.
		SparseArray<byte[]> type2Icon = host.getType2Icon();
		for (int i = 0; i < type2Icon.size(); ++i) {
			int key = type2Icon.keyAt(i);
			deviceInfo.mProps.put(key,
					type2Icon.get(key));
		}

		Logger2.info("YYSDK", new StringBuilder().append("systemInit ")
				.append(" DeviceId(IMEI)= ").append(deviceInfo.imei)
				.append(" IMSI MCC (Mobile Country Code)= ")
				.append(deviceInfo.mcc)
				.append(" IMSI MNC (Mobile Network Code)= ")
				.append(deviceInfo.mnc).append(" terminalType=")
				.append(deviceInfo.mTimeStamp).append(" phone model= ")
				.append(deviceInfo.mMeta1).append(" phone system ver=")
				.append(deviceInfo.mMeta2).append(" logFilePath=")
				.append(deviceInfo.mBlobC).append(" mWifiSSid=")
				.append((deviceInfo.mData == null) ? "null" : new String(deviceInfo.mData))
				.append(" macAddr=")
				.append(deviceInfo.mMeta3).toString());

		// The device info is sent at once on this thread. The ImeiReq is built and sent later by
		// the TaskExecutor.
		sendRequest(deviceInfo);

		asyncSetInfo();
	}

	public void asyncSetInfo() {
		TaskExecutor.getInstance().addTask(new Runnable() {

			@Override
			public void run() {

				SignalProtocol.ImeiReq imei = null;
				try {
					TelephonyManager tm = (TelephonyManager) host.getAppContext().getSystemService(
									Context.TELEPHONY_SERVICE);
					// The device ID is MD5-hashed twice, giving 32 lowercase hex characters. A
					// null ID stays null through both calls, so imei.imei is left unset. An
					// exception, such as a missing permission, leaves imei null.
					String deviceId = getMD5String(getMD5String(tm.getDeviceId()));
					imei = new SignalProtocol.ImeiReq();
					if (deviceId != null)
						imei.imei = deviceId;

				} catch (Exception e) {
					Logger2.info("YYSDK", new StringBuilder().append("asyncSetInfo, ")
							.append("get telephone imei error: ")
							.append(e.getMessage()).toString());
				} finally {

					// Running in finally means exactly one ImeiReq is sent on every path, with an
					// empty id when the lookup threw.
					if (imei == null) {
						imei = new SignalProtocol.ImeiReq();
						imei.imei = "";
					}

					Logger2.info("YYSDK", new StringBuilder().append("asyncSetInfo, ")
							.append("DeviceId(IMEI)= ").append(imei.imei).toString());

					sendRequest(imei);
				}
			}
		});
	}

	/**
	 * Returns null for null input, a missing digest or any error; otherwise 32 lowercase hex
	 * characters. The string is encoded with the platform default charset.
	 */
	public static String getMD5String(String value) {
		if (value == null)
			return null;

		return getMD5String(value.getBytes());
	}

	public static String getMD5String(byte[] bytes) {
		if (bytes == null)
			return null;

		String result = null;

		try {
			if (digest != null) {
				digest.update(bytes);

				// digest() also resets the shared instance, so the next call starts from empty
				// input.
				byte[] resultData = digest.digest();

				result = bufferToHex(resultData);
			}
		} catch (Throwable e) {
			Logger2.info("YYSDK", "get message digest failed!");
		}

		return result;
	}

	private static String bufferToHex(byte[] buffer) {
		if (buffer == null)
			return null;

		return bufferToHex(buffer, 0, buffer.length);
	}

	/**
	 * Each byte becomes two lowercase hex digits with zero padding: 0x0A gives "0a", and -1 gives
	 * "ff" after masking with 0xFF. offset+len must not exceed the buffer length.
	 */
	private static String bufferToHex(byte[] buffer, int offset, int len) {
		if (buffer == null || offset < 0 || len < 0)
			return null;

		StringBuilder stringbuffer = new StringBuilder(len * 2);
		int end = offset + len;
		for (int l = offset; l < end; ++l) {
			String sTemp = Integer.toHexString(0xFF & buffer[l]);
			if (sTemp.length() == 1)
				sTemp = "0" + sTemp;
			stringbuffer.append(sTemp);
		}

		return stringbuffer.toString();
	}


	@Override
	public byte[] getPasswdSha1(String passwd) {
		try {
			MessageDigest asha1 = MessageDigest.getInstance("sha-1");
			int userLen = passwd.getBytes().length;
			if (userLen > 0) {
				asha1.update(passwd.getBytes(), 0, userLen);
			}
			byte[] sha1 = asha1.digest();
			byte[] Bint = "0123456789abcdef".getBytes();
			byte[] result = new byte[20 * 2];
			for (int i = 0; i < 20; i++) {
				// High nibble first, then low: 0xA3 gives 'a' then '3'.
				result[i * 2] = Bint[(sha1[i] & 0xF0) >> 4];
				result[i * 2 + 1] = Bint[sha1[i] & 0x0F];
			}
			return result;
		} catch (NoSuchAlgorithmException e) {
			Logger2.error("YYSDK", "morgan getPasswdSha1 exception");
			e.printStackTrace();
		}
		return null;
	}
}
