/*
 * Builds two slash-joined device description strings from other helpers: a seven-field base
 * string, and a three-field extra string whose IMEI field depends on the upload region.
 */
package com.heytap.statistics.deviceinfo;

import android.content.Context;

import com.heytap.statistics.common.AccountUtil;
import com.heytap.statistics.util.AppUtils;
import com.heytap.statistics.common.NetworkUtil;
import com.heytap.statistics.upload.StrategyManager;

/**
 * 获取设备信息类
 */
@Deprecated
public class DeviceInfo {
    /**
     * 获取model、Os Version等基础信息，不需要SSOID,
     * 可在应用启动的时候调用
     * 形式：Model/OsVersion/ScreenSize/NetWorks/AppCode/AppVersion/Channel
     *
     * @return 基础信息
     */
    public static String getBaseInfo(Context context) {
        // Plain concatenation with no escaping, so any field that itself contains "/" shifts the
        // later fields for anyone who splits the result on "/".
        return com.heytap.statistics.common.DeviceInfo.getModel()
                + "/" + com.heytap.statistics.common.DeviceInfo.getOsVersion()
                + "/" + com.heytap.statistics.common.DeviceInfo.getScreenSize()
                + "/" + NetworkUtil.getNetTypeId(context)
                + "/" + AppUtils.getAppCode(context)
                + "/" + AppUtils.getVersionName(context)
                + "/" + AppUtils.getChannel(context);
    }


    /**
     * 获取设备信息
     * 形式：HashSSOID/IMEI/UCID
     *
     * @param context 上下文
     * @return 扩展信息
     */
    public static String getExtraInfo(Context context) {
        String imei = "";
        // In the Europe region the IMEI field stays empty, giving a result shaped like "hash//0".
        if (!StrategyManager.getInstance(context).isEuropeRegion()) {
            imei = com.heytap.statistics.common.DeviceInfo.getImei(context);
        }
        // The third field is always the constant "0"; no lookup is made for it.
        String ucId = "0";
        return AccountUtil.getHashSsoId(context)
                + "/" + imei + "/" + ucId;
    }
}
