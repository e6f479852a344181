/*
 * Builds two slash-separated strings from device, network and app details. getExtSystem joins
 * seven fields and getExtUser joins three, and both read every value fresh on each call without
 * keeping any state.
 */
package com.heytap.statistics.info;

import android.content.Context;

import com.heytap.statistics.upload.StrategyManager;
import com.heytap.statistics.util.AppUtils;
import com.heytap.statistics.util.DeviceInfo;
import com.heytap.statistics.util.NetworkUtils2;
import com.heytap.statistics.util.SsoUtil;

/**
 * Helper to support ext_system and ext_user.
 */
@Deprecated
public class ExtInfoProvider {
    
    /**
     * The field order is fixed: model, OS version, platform, network type id, app code, version
     * name, channel. Seven fields give six slashes, and the last field has no slash after it.
     */
    public static String getExtSystem(Context context) {
        StringBuilder sb = new StringBuilder();
        sb.append(DeviceInfo.getModel()).append("/");
        sb.append(DeviceInfo.getOsVersion()).append("/"); // 1
        sb.append(DeviceInfo.getPlatForm()).append("/");// 2
        sb.append(NetworkUtils2.getNetTypeId(context)).append("/"); // 3
        sb.append(AppUtils.getAppCode(context)).append("/"); // 4
        sb.append(AppUtils.getVersionName(context)).append("/"); // 5
        sb.append(AppUtils.getChannel(context)); // 6
        return sb.toString();
    }

    public static String getExtUser(Context context) {
        // When StrategyManager reports Europe the middle field is empty, giving "<ssoid>//0";
        // otherwise DeviceInfo.getImei fills it.
        String regionMark = StrategyManager.getInstance(context).isEurope() ? "" : DeviceInfo.getImei(context);
        StringBuilder sb = new StringBuilder();
        sb.append(SsoUtil.getSsoId(context)).append("/");
        sb.append(regionMark).append("/");
        // The third field is always the literal 0.
        sb.append("0");
        return sb.toString();
    }
}
