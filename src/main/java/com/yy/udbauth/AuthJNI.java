/*
 * Bridge between Java and the native auth library, held as one shared instance. initSdk loads and
 * initialises the native side at most once and records success in the loaded flag. Later callers
 * check that flag before using the static native entry points. The instance methods hand outgoing
 * packets and events to the registered UdbAuthCallback, write log text, and run DwItna.
 */
package com.yy.udbauth;

import com.dw.android.itna.DwItna;
import com.yy.udbauth.log.Logger2;

public class AuthJNI {
	/**
	 * Created eagerly when the class loads; getInstance just returns it, so every caller shares
	 * the loaded flag and the callback.
	 */
	private static AuthJNI instance = new AuthJNI();

	static AuthJNI getInstance() {
		return instance;
	}

	/**
	 * Becomes true only after native loadlib succeeds inside initSdk; UdbAuthSDKProxy checks it
	 * through isLoaded before any native call.
	 */
	private boolean loaded = false;

	/**
	 * Any failure here, including UnsatisfiedLinkError, is only printed. The caller learns of it
	 * later, when a native method throws.
	 */
	protected void loadNativeLibrary() {
		try {
			synchronized (AuthJNI.class) {
				System.loadLibrary("yyprotolitesdk");
			}
		} catch (Throwable e) {
			e.printStackTrace();
		}
	}

	/**
	 * Runs loadlib and init only while loaded is false, so repeat calls just return the stored
	 * flag. If loadlib returns false, or either call throws, loaded stays or becomes false, and
	 * the next call tries again.
	 */
	protected boolean initSdk(final int appid, final int platform, final byte[] ext) {
		try {
			if (!loaded) {
				loaded = loadlib();
				if (loaded) {
					init(appid, platform, ext);
				}
			}
		} catch (Throwable e) {
			e.printStackTrace();
			loaded = false;
		}

		return loaded;
	}

	private native boolean loadlib();

	protected boolean isLoaded() {
		return loaded;
	}

	private UdbAuthCallback udbAuthCallback;

	// JNI Api

	protected static native boolean setUdbInfo(byte[] UdbInfoJson);

	protected static native void setCarrierType(int type);

	protected static native void sendRequest(byte[] data);

	protected static native void handleResponse(byte[] data);

	protected static native void clearCredit(byte[] uid);

	protected static native byte[] getCredit(byte[] uid);

	protected static native void setNetStatus(int status);

	protected static native byte[] getDeviceData();

	protected static native byte[] getToken(byte[] uid, int tokenFormat);

	protected static native byte[] getTokenByPassport(byte[] passport, byte[] passwd, int tokenFormat);

	protected static native byte[] getToken2(byte[] uid, int tokenFormat, byte[] service);

	protected static native byte[] getOTP(byte[] service);

	protected static native byte[] getOTPByUid(byte[] service, byte[] uid);

	protected static native byte[] getWebToken();

	protected static native byte[] getYYCookies();
	
	protected static native void insertVerifyAppid(byte[] appid);

	protected static native byte[] getSerNameApp(byte[] uri);
	
	protected static native void reAuth();// 重新认证
	
	protected static native void syncServerTime(int servertime);
	
	protected static native void logout();

	protected static native void init(int appid, int platform, byte[] ext);

	protected static native byte[] decodeQRLoginData(byte[] data);

	protected void setIUdbAuthCallback(UdbAuthCallback authCallback) {
		this.udbAuthCallback = authCallback;
	}

	protected UdbAuthCallback getIUdbAuthCallback() {
		return udbAuthCallback;
	}

	/**
	 * Reads the callback once into a local, so a concurrent setIUdbAuthCallback(null) cannot null
	 * it between the check and the call. With no callback the data is dropped; callback exceptions
	 * are printed, not propagated.
	 */
	protected void forwardRequest(final int func, final byte[] data) {
		UdbAuthCallback callback = this.udbAuthCallback;
		if (callback != null) {
			try {
				callback.sendReqToServer(func, data);
			} catch (Throwable e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * Same pattern as forwardRequest, but delivers to sendEventToUI.
	 */
	protected void forwardEvent(final int event, final byte[] data) {
		UdbAuthCallback callback = this.udbAuthCallback;
		if (callback != null) {
			try {
				callback.sendEventToUI(event, data);
			} catch (Throwable e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * Empty or null data is skipped; bytes are decoded with the platform default charset.
	 */
	protected void logMessage(final byte[] data) {
		if (data != null && data.length > 0) {
			Logger2.i(this, "%s ", new String(data));
		}
	}

	/**
	 * Uses the context that AuthSDK.init stored in SdkInfo, so it relies on init having run first.
	 */
	protected byte[] execItna(final byte[] packet) {
		return DwItna.exec(SdkInfo.getContext(), packet);
	}
}
