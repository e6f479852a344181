/*
 * Process-wide singleton holding the logged-in session: uid, token, cookie, WAN IP, area and ISP.
 * load asks the native YYSdk.queryInfo for a packed record, decodes it as SessMicInfo and stores
 * its fields through set. LoginEventHandler calls load after a login reply with code 200. The
 * getters return the stored values, arrays included, as they are.
 */
package com.bratevik.login;

import com.bratevik.db.ProtoTable;
import com.bratevik.jni.YYSdk;
import com.bratevik.message.SessMicInfoHolder;
import com.bratevik.log.Logger2;

import java.util.Arrays;

/**
 * 登录信息
 */
public class LoginInfo {
	private static final int LOGIN_UINFO_TABLE_ID = ProtoTable.TABLE_ID.E_TBL_LOGINUINFO.ordinal();
	private static final int DEFAULT_FLAG = 1;

	private long mUid = 0;
	private byte[] mCookie = null;
	private byte[] token = null;
	private int cookieVer = -1;

	private int wanIp = 0;
	private int mArea = 0;
	private int mIsp = 0;

	private static LoginInfo instance = null;

	private LoginInfo() {
		
	}

	public static LoginInfo getInstance() {
		if (instance == null) {
			instance = new LoginInfo();
		}

		return instance;
	}

	/**
	 * Returns null for null or empty input; otherwise two lowercase hex digits per byte, e.g.
	 * {0x0F, 0xA0} gives "0fa0".
	 */
	public static String bytesToHexString(byte[] src) {
		StringBuilder stringBuilder = new StringBuilder("");
		if (src == null || src.length <= 0) {
			return null;
		}
		for (int i = 0; i < src.length; i++) {
			int v = src[i] & 0xFF;
			String hv = Integer.toHexString(v);
			if (hv.length() < 2) {
				stringBuilder.append(0);
			}
			stringBuilder.append(hv);
		}
		return stringBuilder.toString();
	}

	public void load() {
		// Serialises concurrent load calls on the singleton.
		synchronized (this) {
			byte[] pack = YYSdk.queryInfo(0, DEFAULT_FLAG, 0);
			SessMicInfoHolder.SessMicInfo sessMicInfo = new SessMicInfoHolder.SessMicInfo();
			// After decoding, mSha1A becomes the token, mSha1B the cookie and mSignFlag the WAN
			// IP.
			sessMicInfo.unmarshall(pack);

			set(sessMicInfo.mUid, sessMicInfo.mSha1A, sessMicInfo.mSha1B,
					sessMicInfo.mSignFlag, sessMicInfo.mArea, sessMicInfo.mIsp);

			Logger2.info("YYSDK", "set mcookie");
			Logger2.info("YYSDK", "mcookie size=" + mCookie.length);

			Logger2.info("YYSDK", "mwanip=" + wanIp + ", area=" + mArea + ", isp="
					+ mIsp);
		}
	}

	/**
	 * This form leaves the WAN IP, area and ISP unchanged.
	 */
	public void set(long keyUid, byte[] keyToken, byte[] keyCookie) {
		mUid = keyUid;
		token = keyToken;
		mCookie = keyCookie;
	}

	/**
	 * The eareaCode argument is stored as the WAN IP.
	 */
	public void set(long keyUid, byte[] keyToken, byte[] keyCookie,
			int eareaCode, int ekeyArea, int ekeyIsp) {
		mUid = keyUid;
		token = keyToken;
		mCookie = keyCookie;
		wanIp = eareaCode;
		mArea = ekeyArea;
		mIsp = ekeyIsp;
	}

	public long getUid() {
		return mUid;
	}

	public byte[] getCookie() {
		return mCookie;
	}

	public byte[] getToken() {
		return token;
	}

	public int getCookieVer() {
		return cookieVer;
	}

	public int getWanIp() {
		return wanIp;
	}

	public int getArea() {
		return mArea;
	}

	public int getIsp() {
		return mIsp;
	}
}
