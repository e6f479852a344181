/*
 * Assembles and sends analytics events: reportBaseEvent adds common fields to the caller's map
 * through initCommonParam, splits "#"-joined page ids through parseAttachKeys, copies every entry
 * into a fresh map with non-null string values, and passes it to StatFacade.onBaseEvent. The
 * single lazily created instance holds shared state: openFrom, written into every event, and a
 * pending error code that rides on the next event only. Exceptions from initCommonParam onward are
 * caught and logged, and that event is dropped.
 */
package com.heytap.longvideo.common.report;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.heytap.longvideo.api.stat.StatFacade;
import com.heytap.longvideo.common.base.AppManagerHolder;
import com.heytap.longvideo.common.entity.ReportLastContentEntity;
import com.heytap.longvideo.common.theme.AppThemeManager;
import com.heytap.longvideo.common.utils.LogUtils;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

public class DataReportManager {
    private static final String TAG = "DataReportManager";
    public static final String SEPARATOR = "#";
    private static final String EMPTY = "";
    /**
     * Volatile together with the double-checked lock in getInstance, so another thread never sees
     * a partly built instance.
     */
    private static volatile DataReportManager instance;
    private String openFrom;
    /**
     * Pending code set through setErrorCode; null means none is pending.
     */
    private String errorCode;

    private DataReportManager() {
        openFrom = "";
    }

    public static DataReportManager getInstance() {
        if (instance == null) {
            synchronized (DataReportManager.class) {
                if (instance == null) {
                    instance = new DataReportManager();
                }
            }
        }
        return instance;
    }

    /**
     * 获取错误码 只能调用一次
     */
    private String getErrorCode() {
        // Read and clear: only the next event gets the code, and a second call returns null until
        // setErrorCode runs again.
        String tempCode = errorCode;
        errorCode = null;
        return tempCode;
    }

    /**
     * 设置错误码
     */
    void setErrorCode(String errorCode) {
        this.errorCode = errorCode;
    }

    public void setOpenFrom(String openFrom) {
        this.openFrom = openFrom;
    }

    /**
     * hostAppID, VideoSdkVersion, pageID, 来源内容参数, ErrorCode,
     * openFrom, sdkVersion, channel 等一些公共参数
     *
     * @param bundle
     */
    private void initCommonParam(@NonNull HashMap<String, String> bundle, String hostAppID, String mPageID) {
        bundle.put("hostAppID", hostAppID);

        bundle.put("VideoSdkVersion", "1.0");

        // Re-puts the value the caller read from the same map; if the map had no pageID, the key
        // now maps to null, which getReportString later turns into an empty string.
        bundle.put("pageID", mPageID);
        // When no last-content entity exists the five s-prefixed keys are left out; otherwise they
        // overwrite any values the caller put under those keys.
        ReportLastContentEntity entity = AppManagerHolder.getAppManager().currentReportLastContentEntity();
        if (entity != null) {
            bundle.put("sPageID", entity.pageId);
            bundle.put("sModulePos", entity.modulePosition);
            bundle.put("sModuleType", entity.moduleType);
            bundle.put("sModuleID", entity.elementCode);
            bundle.put("sPosition", entity.contentPosition);
        }
        String code = getErrorCode();
        if (code != null) {
            bundle.put("ErrorCode", code);
        }

        // These puts overwrite any caller-supplied openFrom, sdkVersion or channel.
        bundle.put("openFrom", openFrom);
        bundle.put("sdkVersion", "1.0");
        bundle.put("channel", "ColorOS");
    }

    private String getReportString(Object o) {
        if (o == null) {
            return EMPTY;
        } else {
            return String.valueOf(o);
        }
    }

    private void parseAttachPageID(HashMap<String, String> bundle, String key) {
        if (bundle.containsKey(key)) {
            String attachStr = bundle.get(key);
            // Example for key pageID: "100002#55" adds pageClassID 55 and leaves pageID "100002";
            // "100006#x" adds pageAddress, "100004#x" adds relatedVideoID, and other prefixes only
            // lose the suffix.
            if (!TextUtils.isEmpty(attachStr) && attachStr.contains(SEPARATOR)) {
                String[] split = attachStr.split(SEPARATOR);
                // The suffix is ignored when empty, equal to "null", or absent because split drops
                // a trailing empty part, as in "100002#"; sPageID values never add extra keys.
                if ("pageID".equals(key) && split.length > 1 && !TextUtils.isEmpty(split[1]) && !split[1].equals("null")) {
                    String valueId = split[1];
                    switch (split[0]) {
                        case "100002":
                        case "100003":
                            bundle.put("pageClassID", valueId);
                            break;
                        case "100006":
                            bundle.put("pageAddress", valueId);
                            break;
                        case "100004":
                            bundle.put("relatedVideoID", valueId);
                            break;
                        default:
                            break;
                    }
                }
                // Keeps only the part before the first separator, whether or not the suffix was
                // used.
                bundle.put(key, split[0]);
            }
        }
    }

    /**
     * Must run after initCommonParam, because sPageID only exists once the last-content entity has
     * been copied in.
     */
    private void parseAttachKeys(HashMap<String, String> bundle) {
        parseAttachPageID(bundle, "pageID");
        parseAttachPageID(bundle, "sPageID");
    }

    /**
     * 上报基础事件
     *
     * @param context   context
     * @param eventType 事件类型  1000 启动相关   1001 组件相关  1002 页面行为
     * @param event     事件id
     * @param params    参数
     */
    void reportBaseEvent(Context context, String eventType, String event, @NonNull HashMap<String, String> params) {
        String parentPackageName = AppThemeManager.getInstance(context).getParentAppPkName();
        String hostAppId = DataReportUtils.getHostAppIdByPkg(parentPackageName);
        String mPageID = params.get("pageID");
        try {
            // Writes into the caller's map, so a caller that passes in its own map sees it
            // changed.
            initCommonParam(params, hostAppId, mPageID);
            HashMap<String, String> _params = new HashMap<>();
            parseAttachKeys(params);
            Set<Map.Entry<String, String>> entries = params.entrySet();
            for (Map.Entry<String, String> entry : entries) {
                Object key = entry.getKey();
                Object value = entry.getValue();
                _params.put(key.toString(), getReportString(value));
            }
            StatFacade.onBaseEvent(context, hostAppId, eventType, event, _params);
        } catch (Exception e) {
            LogUtils.e(TAG, "调用宿主埋点SDK 失败，" + e.getMessage());
        }
    }
}
