/*
 * Immutable result holder bundling an int result code, a map from long keys to Uint32 values and a
 * string-to-string extension map.
 */
package com.yy.mobile.plugin.main.events;

import com.yy.mobile.yyprotocol.core.Uint32;

import java.util.HashMap;
import java.util.Map;

public final class AuthVerifyResult {
	private final int mResultCode;
	private final HashMap<Long, Uint32> authVInfo;
	private final Map<String, String> extendInfo;

	/**
	 * Both maps are stored by reference, not copied, and null is accepted for either; getAuthVInfo
	 * exposes the concrete HashMap type.
	 */
	public AuthVerifyResult(int resultCode, HashMap<Long, Uint32> authVInfo, Map<String, String> extendInfo) {
		mResultCode = resultCode;
		this.authVInfo = authVInfo;
		this.extendInfo = extendInfo;
	}

	public int getResultCode() {
		return mResultCode;
	}

	public HashMap<Long, Uint32> getAuthVInfo() {
		return authVInfo;
	}

	public Map<String, String> getExtendInfo() {
		return extendInfo;
	}
}
