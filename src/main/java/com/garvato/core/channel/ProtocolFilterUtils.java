/*
 * Decides from a string config map whether to intercept a protocol, using four independent rules.
 * The rules are a bit mask for live versus not-live state, a platform bit mask, a version range
 * whose outside is intercepted, and a version range whose inside is intercepted. Each rule returns
 * the caller's default when the map is empty, its key is absent or its value cannot be read, and
 * otherwise computes its own verdict. shouldInterceptProtocol and shouldAllowProtocol combine the
 * four rules with different defaults and operators. The live state comes from MobileLiveComponent,
 * and the version rules read the installed app version on each call.
 */
package com.garvato.core.channel;

import com.yy.mobile.config.BasicConfig;
import com.yy.mobile.util.AppVersionUtil;
import com.yy.mobile.util.log.MLog;
import com.yy.mobile.util.FP;
import com.garvato.core.CoreManagerBase;
import com.garvato.core.mobilelive.MobileLiveComponent;

import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class ProtocolFilterUtils {
    public static final String TAG = "ProtocolFilterUtils";
    /**
     * 白名单key
     */
    public static final String WHITE_VERSION_KEY = "__config_white_version__";

    /**
     * 黑名单key
     */
    public static final String BLACK_VERSION_KEY = "__config_black_version__";

    /**
     * 用户类型
     */
    public static final String USER_TYPE_KEY = "__config_user_type__";

    /**
     * 普通模式, 未开播
     */
    public static int USER_TYPE_FLAG_NORMAL = 1;

    /**
     * 直播模式, 已开播
     */
    public static int USER_TYPE_FLAG_LIVE = 2;

    /**
     * 平台
     */
    public static final String PLATFORM_TYPE_KEY = "__config_platform_type__";

    /**
     * 移动平台
     */
    public static int PLATFORM_FLAG_MOBILE = 1;

    /**
     * PC 平台
     */
    public static int PLATFORM_FLAG_PC = 2;

    /**
     * TV 平台
     */
    public static int PLATFORM_FLAG_TV = 4;

    /**
     * 是否拦截协议
     */
    public static boolean shouldInterceptProtocol(Map<String, String> configMap) {
        // Default false makes unconfigured rules neutral, so the protocol is intercepted when any
        // configured rule says so; || skips the remaining rules after the first true.
        return interceptByUserType(configMap, false) ||
                interceptByPlatform(configMap, false) ||
                interceptByWhiteVersion(configMap, false) ||
                interceptByBlackVersion(configMap, false);
    }

    /**
     * 是否接受处理协议
     */
    public static boolean shouldAllowProtocol(Map<String, String> configMap) {
        // Here every rule gets default true, so an absent or unreadable rule counts as true, and
        // the && stops at the first rule that returns false.
        return interceptByUserType(configMap, true) &&
                interceptByPlatform(configMap, true) &&
                interceptByWhiteVersion(configMap, true) &&
                interceptByBlackVersion(configMap, true);
    }

    /**
     * 是否需要拦截协议（根据用户类型）
     */
    public static boolean interceptByUserType(Map<String, String> configMap, boolean defaultValue) {
        // 没有配置, 返回默认值
        if (FP.empty(configMap)) {
            return defaultValue;
        }
        if (!configMap.containsKey(USER_TYPE_KEY)) {
            return defaultValue;
        }

        int userType = 0;
        try {
            // A null or non-numeric value throws and is mapped to -1, so both it and a literal
            // "-1" yield the default.
            userType = Integer.valueOf(configMap.get(USER_TYPE_KEY));
        } catch (Throwable e) {
            MLog.error(TAG, "to int error=" +e);
            userType = -1;
        }
        if (userType == -1) {
            return defaultValue;
        }

        // 已开播
        if (CoreManagerBase.getCore(MobileLiveComponent.class).isLiveStarted() &&
                (userType & USER_TYPE_FLAG_LIVE) == USER_TYPE_FLAG_LIVE) {
            return false;
        }

        if (!CoreManagerBase.getCore(MobileLiveComponent.class).isLiveStarted() &&
                (userType & USER_TYPE_FLAG_NORMAL) == USER_TYPE_FLAG_NORMAL) {
            return false;
        }

        // Reached when the bit for the current live state is missing: a mask of 3 never gets here,
        // 0 always does, and 1 gets here only while live.
        return true;
    }

    /**
     * 配置了不处理的平台
     */
    public static boolean interceptByPlatform(Map<String, String> configMap, boolean defaultValue) {
        if (FP.empty(configMap)) {
            return defaultValue;
        }
        if (!configMap.containsKey(PLATFORM_TYPE_KEY)) {
            return defaultValue;
        }

        int type = 0;
        try {
            type = Integer.valueOf(configMap.get(PLATFORM_TYPE_KEY));
        } catch (Throwable e) {
            MLog.error(TAG, "isInterceptProtocolByPlatform: error=" +e);
            type = -1;
        }
        if (type == -1) {
            return defaultValue;
        }

        // 移动平台
        if ((type & PLATFORM_FLAG_MOBILE) != PLATFORM_FLAG_MOBILE) {
            // Only the mobile bit matters: "6" (PC and TV) returns true here, while "1", "3" or
            // "7" skip to false.
            return true;
        }

        return false;
    }

    public static boolean interceptByWhiteVersion(Map<String, String> configMap, boolean defaultValue) {
        if (FP.empty(configMap)) {
            return defaultValue;
        }
        if (!configMap.containsKey(WHITE_VERSION_KEY)) {
            return defaultValue;
        }

        String minVer, maxVer;
        try {
            JSONObject jsonVer = new JSONObject(configMap.get(WHITE_VERSION_KEY));

            // The value must be a JSON object whose key "1" holds an object with optional "min"
            // and "max" strings; optString gives an empty string for a missing bound, which the
            // checks below skip.
            if (!jsonVer.has("1")) {
                return defaultValue;
            }

            JSONObject serverVerOb = jsonVer.getJSONObject("1");
            minVer = serverVerOb.optString("min");
            maxVer = serverVerOb.optString("max");

        } catch (JSONException e) {
            MLog.error(TAG, "isInterceptProtocolByWhiteVersion: " +e);
            return defaultValue;
        }

        AppVersionUtil.DeviceInfoResult currentVer = AppVersionUtil.getLocalVersion(BasicConfig.getInstance().getAppContext());
        if (currentVer == null) {
            MLog.error(TAG, "isInterceptProtocolByWhiteVersion: currentVer null");
            // Failing to read the local version, or a bound that does not parse, returns false
            // whatever the default is.
            return false;
        }

        if (!FP.empty(minVer)) {
            AppVersionUtil.DeviceInfoResult minVerResult = AppVersionUtil.parseVersion(minVer);
            if (minVerResult == null) {
                MLog.error(TAG, "isInterceptProtocolByWhiteVersion: minVer null");
                return false;
            }
            // The outside of the range intercepts: a version below min or above max returns true,
            // one inside the range returns false, and with both bounds empty nothing is
            // intercepted.
            if (currentVer.isLessThan(minVerResult)) {
                return true;
            }
        }

        if (!FP.empty(maxVer)) {
            AppVersionUtil.DeviceInfoResult maxVerResult = AppVersionUtil.parseVersion(maxVer);
            if (maxVerResult == null) {
                MLog.error(TAG, "isInterceptProtocolByWhiteVersion: maxVer null");
                return false;
            }
            if (currentVer.isGreaterThan(maxVerResult)) {
                return true;
            }
        }

        return false;
    }

    public static boolean interceptByBlackVersion(Map<String, String> configMap, boolean defaultValue) {
        if (FP.empty(configMap)) {
            return defaultValue;
        }
        if (!configMap.containsKey(BLACK_VERSION_KEY)) {
            return defaultValue;
        }

        String minVer, maxVer;
        try {
            // Uses the same JSON layout and failure handling as interceptByWhiteVersion, but the
            // verdict is reversed.
            JSONObject jsonVer = new JSONObject(configMap.get(BLACK_VERSION_KEY));

            if (!jsonVer.has("1")) {
                return defaultValue;
            }

            JSONObject serverVerOb = jsonVer.getJSONObject("1");
            minVer = serverVerOb.optString("min");
            maxVer = serverVerOb.optString("max");
        } catch (JSONException e) {
            MLog.error(TAG, "isInterceptProtocolByBlackVersion: " +e);
            return defaultValue;
        }

        AppVersionUtil.DeviceInfoResult currentVer =
                AppVersionUtil.getLocalVersion(BasicConfig.getInstance().getAppContext());
        if (currentVer == null) {
            MLog.error(TAG, "isInterceptProtocolByBlackVersion: currentVer = null");
            return false;
        }

        if (!FP.empty(minVer)) {
            AppVersionUtil.DeviceInfoResult minVerResult = AppVersionUtil.parseVersion(minVer);
            if (minVerResult == null) {
                MLog.error(TAG, "isInterceptProtocolByBlackVersion: minVer null");
                return false;
            }
            // The inside of the range intercepts: a version below min or above max returns false,
            // and with both bounds empty every readable version returns true.
            if (currentVer.isLessThan(minVerResult)) {
                return false;
            }
        }

        if (!FP.empty(maxVer)) {
            AppVersionUtil.DeviceInfoResult maxVerResult = AppVersionUtil.parseVersion(maxVer);
            if (maxVerResult == null) {
                MLog.error(TAG, "isInterceptProtocolByBlackVersion: maxVer null");
                return false;
            }
            if (currentVer.isGreaterThan(maxVerResult)) {
                return false;
            }
        }

        return true;
    }
}
