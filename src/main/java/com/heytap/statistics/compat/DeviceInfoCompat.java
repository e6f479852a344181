package com.heytap.statistics.compat;

import android.content.Context;

import com.heytap.statistics.NearMeStatistics;
import com.heytap.statistics.deviceinfo.DeviceInfo;

/**
 * 获取设备信息类
 */
@Deprecated
public class DeviceInfoCompat {
    /**
     * 获取model、Os Version等基础信息，不需要SSOID，
     * 可在应用启动的时候调用，格式：Model/OsVersion/ScreenSize/NetWorks/AppCode/AppVersion/Channel
     *
     * @return String
     */
    public static String getBaseInfo(Context app) {
        // Deprecated wrapper that forwards to DeviceInfo unchanged.
        return DeviceInfo.getBaseInfo(app);
    }

    /**
     * 获取model、Os Version等基础信息，需要SSOID，可在用户信息虚拟化以后调用，格式：Model/OsVersion/ScreenSize/NetWorks/AppCode/AppVersion/Channel
     *
     * @param ssoid SSOID
     * @return String
     */
    public static String getBaseInfoWithSsoId(Context app, String ssoid) {
        // Stores the SSOID as a side effect. The base info string returned below does not contain
        // it.
        NearMeStatistics.setSsoID(app, ssoid);
        return DeviceInfo.getBaseInfo(app);
    }

    /**
     * 获取设备信息，格式：HashSSOID/IMEI/UCID
     *
     * @param app Application
     * @return String
     */
    public static String getExtraInfo(Context app) {
        return DeviceInfo.getExtraInfo(app);
    }

    /**
     * 获取设备信息，格式：HashSSOID/IMEI/UCID
     *
     * @param ssoId SSOID
     * @return String
     */
    public static String getExtraInfoWithSsoId(Context app, String ssoId) {
        // Stored first, before building a result whose first field is AccountUtil's hashed SSOID.
        NearMeStatistics.setSsoID(app, ssoId);
        return DeviceInfo.getExtraInfo(app);
    }
}
