/*
 * Loads a native library named "securities" on first use and forwards key requests to its two
 * native methods. Both public methods are synchronized on the class and call loadLibrary first.
 * They return "" when loading fails or the native call throws UnsatisfiedLinkError. loadLibrary
 * tries three ways in turn: System.loadLibrary by name, an absolute path under the app's
 * nativeLibraryDir, then a path under the package's data directory. A static flag remembers
 * success, so later calls skip loading.
 */
package com.sohu.sohuvideo.sdk.android.jni;

import common.PortStatusInfo;

import android.content.Context;

import java.io.File;

public class DCHelper {

	protected static String TAG = "DCHelper";

	/**
	 * Set only after a successful load and never cleared. loadLibrary reads it without locking,
	 * and loadLibrary is protected, so it can be called outside the synchronized methods.
	 */
	private static boolean mLibraryLoaded = false;

	private native static String nativeGetSecretKey(int iVer, int secureType, String param1, String param2, String param3,
			Context context);

	private native static String nativeGetUidSecretOneString(Context context, String vs, String vn, String vo, String vl,
			String vk, String vp, String vq);

	/**
	 * Returns "" if the library cannot be loaded or the native method fails to link; any other
	 * exception from the native call propagates to the caller.
	 */
	public synchronized static String getKey(Context context, int iVer, int secureType, String key1, String key2,
			String key3) {
		String key = "";
		if (loadLibrary(context)) {
			try {
				key = nativeGetSecretKey(iVer, secureType, key1, key2, key3, context);
			} catch (UnsatisfiedLinkError e) {
				PortStatusInfo.d(TAG, "getKey() nativeNewGetKeyInit() error!", e);
			}
		}
		return key;
	}

	public synchronized static String getUidMD5String(Context context, String vs, String vn, String vo, String vl,
                                                       String vk, String vp, String vq) {
		String key = "";
		if (loadLibrary(context)) {
			try {
				key = nativeGetUidSecretOneString(context, vs, vn, vo, vl, vk, vp, vq);
			} catch (UnsatisfiedLinkError e) {
				PortStatusInfo.d(TAG, "getKey() nativeNewGetKeyInit() error!", e);
			}
		}
		return key;
	}

	/**
	 * Each fallback runs only while the flag is still false. In the two path-based attempts,
	 * exceptions such as a NullPointerException from a null context are logged and swallowed
	 * together with link errors, so the method returns false rather than throwing.
	 */
	protected static boolean loadLibrary(Context context) {
		if (mLibraryLoaded) {
			return true;
		}
		try {
			System.loadLibrary("securities");
			mLibraryLoaded = true;
		} catch (UnsatisfiedLinkError e) {
			PortStatusInfo.d(TAG, "loadLibrary() securities error!", e);
		}
		if (!mLibraryLoaded) {
			// This initial text is only what gets logged if building the real path throws.
			String strSoPath = "nativeLibraryDir/libsecurities.so";
			try {
                strSoPath = context.getApplicationInfo().nativeLibraryDir + File.separator + "libsecurities.so";
				System.load(strSoPath);
				mLibraryLoaded = true;
			} catch (Exception e) {
				PortStatusInfo.d(TAG, "load() Exception! strSoPath:" + strSoPath, e);
			} catch (UnsatisfiedLinkError e) {
				PortStatusInfo.d(TAG, "load() error! strSoPath:" + strSoPath, e);
			}
		}
		if (!mLibraryLoaded) {
            String strSoPath = "/data/data/com.sohu.sohuvideo/lib/libsecurities.so";
			try {
				strSoPath = "/data/data/"+context.getPackageName()+"/lib/libsecurities.so";
				System.load(strSoPath);
				mLibraryLoaded = true;
			} catch (Exception e) {
				PortStatusInfo.d(TAG, "load() Exception! strSoPath:" + strSoPath, e);
			} catch (UnsatisfiedLinkError e) {
				PortStatusInfo.d(TAG, "load() error! strSoPath:" + strSoPath, e);
			}
		}
		return mLibraryLoaded;
	}
}
