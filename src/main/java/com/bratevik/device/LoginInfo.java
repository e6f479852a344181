/*
 * Keeps one process-wide set of login session values: uid, token, cookie, WAN IP, area and ISP.
 * getInstance lazily creates the single instance. load queries YYSdk, decodes the reply and copies
 * it into the fields through updateAll, and the getters return what is stored, arrays included as
 * the same references.
 */
package com.bratevik.device;

import com.bratevik.facade.LoginMessages;
import com.bratevik.db.ProtoTable;
import com.bratevik.jni.YYSdk;
import com.bratevik.log.Log2;

public class LoginInfo {

    private static LoginInfo instance = null;

    private static final int VERSION = 1;
    private static final int LOGIN_INFO_TABLE_ID = ProtoTable.TABLE_ID.E_TBL_LOGINUINFO.ordinal();

    private long mUid = 0;
    private byte[] mCookie = null;
    private byte[] token = null;
    private int state = -1;
    private int wanIp = 0;
    private int mArea = 0;
    private int mIsp = 0;

    private LoginInfo() {
    }

    /**
     * Synchronized so concurrent first calls cannot create two instances.
     */
    public static synchronized LoginInfo getInstance() {
        if (instance == null) {
            instance = new LoginInfo();
        }
        return instance;
    }

    /**
     * Returns null rather than an empty string for null or empty input; otherwise each byte
     * becomes two lowercase hex digits, e.g. {10, -1} gives "0aff".
     */
    public static String bytesToHexString(byte[] src){
        StringBuilder stringBuilder = new StringBuilder("");
        if (src == null || src.length <= 0) {
            return null;
        }
        for (int i = 0; i < src.length; i++) {
            // Masking maps a negative byte into 0..255, so -1 becomes "ff" instead of "ffffffff".
            int v = src[i] & 0xFF;
            String hv = Integer.toHexString(v);
            // Pads single-digit values such as 0x5 to "05" so every byte takes exactly two
            // characters.
            if (hv.length() < 2) {
                stringBuilder.append(0);
            }
            stringBuilder.append(hv);
        }
        return stringBuilder.toString();
    }

    public void load() {
        synchronized (this) {
            byte[] aByte = YYSdk.queryInfo(0, 1, 0L);
            LoginMessages.LoginInfoResponse loginInfoResponse = new LoginMessages.LoginInfoResponse();
            loginInfoResponse.unmarshall(aByte);
            updateAll(loginInfoResponse.mUid, loginInfoResponse.token, loginInfoResponse.cookie, loginInfoResponse.wanIp, loginInfoResponse.mArea, loginInfoResponse.mIsp);
            Log2.info("YYSDK", "set mcookie");
            Log2.info("YYSDK", "mcookie size=" + mCookie.length);
            Log2.info("YYSDK", "mwanip=" + wanIp + ", area=" + mArea + ", isp=" + mIsp);
        }
    }

    /**
     * Changes only uid, token and cookie, leaving WAN IP, area and ISP as they were; the arrays
     * are stored by reference.
     */
    public void updateCookie(long uid, byte[] token, byte[] mCookie) {
        this.mUid = uid;
        this.token = token;
        this.mCookie = mCookie;
    }

    public void updateAll(long uid, byte[] token, byte[] mCookie, int wanIp, int area, int isp) {
        this.mUid = uid;
        this.token = token;
        this.mCookie = mCookie;
        this.wanIp = wanIp;
        this.mArea = area;
        this.mIsp = isp;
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

    /**
     * No method in this class assigns state, so it stays at its initial -1.
     */
    public int getState() {
        return state;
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
