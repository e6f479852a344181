/*
 * Instance facade for the packet path. init runs AuthSDK.init with fixed arguments, then
 * AuthJNI.initSdk. The app registers a UdbAuthCallback, and each later call reaches native code
 * only while AuthJNI reports the library loaded. Otherwise the call is ignored, returning false
 * where a boolean is expected.
 */
package com.yy.udbauth;

import android.content.Context;

public class UdbAuthSDKProxy {
	// UDB网络状态枚举
	public enum AuthNetState {
		UDBAUTH_NETSTATUS_UNKNOW,
		UDBAUTH_NETSTATUS_CLOSE, // 网络连接已经断开
		UDBAUTH_NETSTATUS_CONNECTING, // 网络正在连接
		UDBAUTH_NETSTATUS_READY, // 网络连接已经就绪
		UDBAUTH_NETSTATUS_RECONNECTING, // 网络连接正在重连
		UDBAUTH_NETSTATUS_ERROR,
	}

	/**
	 * initSdk runs only if AuthSDK.init succeeded, with appid 1, platform 1 and empty ext. Both
	 * steps return their stored result on repeat calls, so calling init again is cheap.
	 */
	public boolean init(Context ctx, String appid, String appkey) {
		boolean bSuccess = AuthSDK.init(ctx, appid, appkey, "0", false, "0");
		if (bSuccess) {
			bSuccess = AuthJNI.getInstance().initSdk(1, 1, "".getBytes());
		}
		return bSuccess;
	}

	/**
	 * 设置通讯接口 ，用来收发UDB的数据包
	 */
	public void setIUdbAuthCallback(UdbAuthCallback mUdbAuthCallback) {
		AuthJNI.getInstance().setIUdbAuthCallback(mUdbAuthCallback);
	}

	public UdbAuthCallback getIUdbAuthCallback() {
		return AuthJNI.getInstance().getIUdbAuthCallback();
	}

	/**
	 * 发送请求到Auth
	 */
	public boolean sendRequestToAuth(final byte[] data) {
		// True means the data reached native sendRequest, not that the request succeeded. False
		// means the library is not loaded or the native call threw.
		try {
			if (AuthJNI.getInstance().isLoaded()) {
				AuthJNI.sendRequest(data);
				return true;
			}
		} catch (Throwable e) {
			e.printStackTrace();
		}
		return false;
	}

	/**
	 * 交给Auth处理响应数据包，已加载时返回true
	 */
	public boolean handleResponseByAuth(final byte[] data) {
		try {
			if (AuthJNI.getInstance().isLoaded()) {
				AuthJNI.handleResponse(data);
				return true;
			}
		} catch (Throwable e) {
			e.printStackTrace();
		}
		return false;
	}

	/**
	 * 设置网络状态
	 * 
	 * @param nestat
	 *            根据AuthNetState的信息上报
	 */
	public void setNetStatus(int nestat) {
		try {
			// Before the library is loaded, the status is dropped with no signal to the caller.
			if (AuthJNI.getInstance().isLoaded()) {
				AuthJNI.setNetStatus(nestat);
			}
		} catch (Throwable e) {
			e.printStackTrace();
		}
	}

	/**
	 * 设置服务器时间
	 * 
	 * @param servertime
	 */
	public void syncServerTime(int servertime) {
		try {
			if (AuthJNI.getInstance().isLoaded()) {
				AuthJNI.syncServerTime(servertime);
			}
		} catch (Throwable e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * 重新认证
	 */
	public void reAuth() {
		try {
			if (AuthJNI.getInstance().isLoaded()) {
				AuthJNI.reAuth();
			}
		} catch (Throwable e) {
			e.printStackTrace();
		}		
	}
	
	/**
	 * 注销
	 */
	public void logout() {
		try {
			if (AuthJNI.getInstance().isLoaded()) {
				AuthJNI.logout();
			}
		} catch (Throwable e) {
			e.printStackTrace();
		}		
	}
}
