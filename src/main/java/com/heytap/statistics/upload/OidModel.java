package com.heytap.statistics.upload;

import android.content.Context;
import android.text.TextUtils;

import com.heytap.statistics.storage.PrefsStore;
import com.heytap.statistics.util.AppUtils;
import com.heytap.statistics.util.DeviceInfo;
import com.heytap.statistics.util.HashUtil;
import com.heytap.statistics.util.Logger2;
import com.heytap.statistics.util.TimeUtil;

import org.json.JSONObject;

/**
 * The OID that the server hands out for a device (type 15 registers one, type 16 checks it),
 * kept in the preferences with the device facts it was registered for and the times of the
 * last checks.
 */
public class OidModel {
    private static final String TAG = "OidModel";

    /** verifyOid's answer when the device facts are still those the OID was registered for. */
    public static final int VERIFY_UNCHANGED = 100;
    /** verifyOid's answer when they changed: the reason sent with the new registration. */
    public static final int VERIFY_DEVICE_CHANGED = 1;

    private static final long LOCAL_CHECK_INTERVAL = 60 * 60 * 1000L;
    private static final long DEFAULT_REMOTE_CHECK_INTERVAL = 24 * 60 * 60 * 1000L;
    private static final long REGISTER_INTERVAL = 60 * 60 * 1000L;

    private static final String KEY_OID = "oid";
    private static final String KEY_TS = "oid_ts";
    private static final String KEY_DEVICE = "oid_device";
    private static final String KEY_VALID = "oid_valid";
    private static final String KEY_INTERVAL = "oid_check_interval";
    private static final String KEY_LOCAL_CHECK = "oid_local_check_time";
    private static final String KEY_REMOTE_CHECK = "oid_remote_check_time";
    private static final String KEY_REG_TIME = "oid_last_reg_time";

    private final Context context;

    public OidModel(Context context) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    public String getOid() {
        return PrefsStore.getString(context, KEY_OID, "");
    }

    public long getTs() {
        return PrefsStore.getLong(context, KEY_TS, 0L);
    }

    public boolean hasOid() {
        return !TextUtils.isEmpty(getOid());
    }

    public boolean isCurOidValid() {
        return PrefsStore.getBoolean(context, KEY_VALID, true);
    }

    /** The time of the last local (true) or server (false) check, 0 when there was none. */
    public long getLastCheckTime(boolean local) {
        return PrefsStore.getLong(context, local ? KEY_LOCAL_CHECK : KEY_REMOTE_CHECK, 0L);
    }

    public boolean isCheckExpired(boolean local) {
        long interval = local ? LOCAL_CHECK_INTERVAL
            : PrefsStore.getLong(context, KEY_INTERVAL, DEFAULT_REMOTE_CHECK_INTERVAL);
        return TimeUtil.getCurrentTime() - getLastCheckTime(local) >= interval;
    }

    public boolean isRegisterExpired() {
        return TimeUtil.getCurrentTime() - PrefsStore.getLong(context, KEY_REG_TIME, 0L) >= REGISTER_INTERVAL;
    }

    public void updateLastRegTime() {
        PrefsStore.setLong(context, KEY_REG_TIME, TimeUtil.getCurrentTime());
    }

    /**
     * Compares the device facts with those the OID was registered for and stamps the local
     * check. Returns VERIFY_UNCHANGED, or VERIFY_DEVICE_CHANGED when the OID no longer fits.
     */
    public int verifyOid() {
        PrefsStore.setLong(context, KEY_LOCAL_CHECK, TimeUtil.getCurrentTime());
        String stored = PrefsStore.getString(context, KEY_DEVICE, "");
        return TextUtils.equals(stored, deviceDigest()) ? VERIFY_UNCHANGED : VERIFY_DEVICE_CHANGED;
    }

    /**
     * Takes the server's answer to a register (15) or check (16) request: {"code":200,
     * "data":{"id":..., "ts":..., "valid":..., "interval":...}}. True when it was applied.
     */
    public boolean excuteOidResponseData(int type, JSONObject response) {
        if (response == null || response.optInt("code", -1) != 200) {
            Logger2.w(TAG, "excuteOidResponseData: type=%s, failed response %s", type, response);
            return false;
        }
        JSONObject data = response.optJSONObject("data");
        if (data == null) {
            return false;
        }
        long now = TimeUtil.getCurrentTime();
        long interval = data.optLong("interval", 0L);
        if (interval > 0) {
            PrefsStore.setLong(context, KEY_INTERVAL, interval * 60 * 60 * 1000L);
        }
        if (type == 15) {
            String oid = data.optString("id", "");
            if (TextUtils.isEmpty(oid)) {
                return false;
            }
            PrefsStore.setString(context, KEY_OID, oid);
            PrefsStore.setLong(context, KEY_TS, data.optLong("ts", now));
            PrefsStore.setString(context, KEY_DEVICE, deviceDigest());
            PrefsStore.setBoolean(context, KEY_VALID, true);
            PrefsStore.setLong(context, KEY_LOCAL_CHECK, now);
        } else {
            PrefsStore.setBoolean(context, KEY_VALID, data.optBoolean("valid", true));
        }
        PrefsStore.setLong(context, KEY_REMOTE_CHECK, now);
        return true;
    }

    // The same facts that the register request sends
    private String deviceDigest() {
        return HashUtil.getMD5String(DeviceInfo.getImei(context) + "/" + AppUtils.getAppCode(context)
            + "/" + DeviceInfo.getModel() + "/" + DeviceInfo.getBoard());
    }
}
