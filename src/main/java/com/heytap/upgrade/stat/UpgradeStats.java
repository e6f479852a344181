/*
 * Sends upgrade events to a replaceable ExtendedStatSink under the fixed category "upgrade".
 * doUpgradeEvent builds the attribute map from the current and new versions and hands it to
 * performSimpleEvent, which guards the sink call.
 */
package com.heytap.upgrade.stat;

import android.content.Context;

import com.heytap.upgrade.model.UpgradeInfo;
import com.heytap.upgrade.util.AppUtils;
import com.heytap.upgrade.util.LogUtil;

import java.util.HashMap;
import java.util.Map;

/**
 * des: 统计工具类
 */
public class UpgradeStats {

    public static final String ACTION_NAME_NOTIFY_SHOW = "u10001";
    public static final String ACTION_NAME_NOTIFY_CLICK = "u10002";
    public static final String ACTION_NAME_DIALOG_SHOW = "u10003";
    public static final String ACTION_NAME_DIALOG_UPGRADE = "u10004";
    public static final String ACTION_NAME_DIALOG_CANCEL = "u10005";

    private static ExtendedStatSink extendedStatSink = new NoopExtendedStatSink();

    private static final String CATEGORY = "upgrade";

    public static void doUpgradeEvent(Context context, UpgradeInfo upgradeInfo, String actionFrom) {
        LogUtil.debug("upgrade stats : " + actionFrom);
        Map<String, String> eventMap = new HashMap<String, String>();
        eventMap.put("cur_ver", AppUtils.getProductCode(context));
        // Without upgrade info the event carries only cur_ver.
        if (upgradeInfo != null)
            eventMap.put("new_ver", upgradeInfo.versionCode + "");
        performSimpleEvent(context, CATEGORY, actionFrom, 0, eventMap);
    }

    private static void performSimpleEvent(Context context, String action, String id, int step, Map<String, String> eventMap) {
        try {
            if (null == eventMap)
                eventMap = new HashMap<String, String>();
            if (extendedStatSink != null) {
                // The action goes out as the category and the id as the tag. Format is always 1,
                // and step fills the time argument.
                extendedStatSink.onEvent(action, id, 1, step, eventMap);
            }
        } catch (Throwable t) {
            // Any Throwable from this block is logged, not thrown, and that includes linkage
            // errors from a missing stats class.
            LogUtil.debug("error : 没有发现统计类，无法统计，是否接入了统计sdk？" + t.getMessage());
        }
    }


    /**
     * A null sink is tolerated: the null check in performSimpleEvent then skips every event.
     */
    public static void setStatImpl(ExtendedStatSink sink) {
        extendedStatSink = sink;
    }

}
