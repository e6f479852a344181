/*
 * Routes long-video navigation requests to activities. startLongVideoActivity splits a path such
 * as "videodetail?linkValue=1" at '?', turns the query and any extras into a string map, maps the
 * path to a numeric page type, and hands off to startTargetPageByType. That method adds theme and
 * package extras, picks the activity class and report codes for the type, copies the map into
 * Intent extras through putNavigationParam, reports the click through reportNavigationEvent, and
 * starts the activity from the app's current Activity when one exists. The H5 type differs: inside
 * the host app it tries to open a deep link instead of an Intent and returns early. The params
 * maps passed in are modified in place.
 */
package com.heytap.longvideo.core.app;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.ArrayMap;

import com.heytap.longvideo.api.command.VideoCommandFacade;
import com.heytap.longvideo.common.base.AppManagerHolder;
import com.heytap.longvideo.common.base.BaseApplication;
import com.heytap.longvideo.common.entity.ReportLastContentEntity;
import com.heytap.longvideo.common.report.DataReportManager;
import com.heytap.longvideo.common.report.DataReportUtils;
import com.heytap.longvideo.common.theme.AppThemeManager;
import com.heytap.longvideo.common.theme.BrowserDarkMode;
import com.heytap.longvideo.common.utils.DeepLinkUtils;
import com.heytap.longvideo.common.utils.LogUtils;
import com.heytap.longvideo.common.utils.StringUtils;
import com.heytap.longvideo.common.utils.ToastUtils;
import com.heytap.longvideo.common.webbrowse.WebBrowseActivity;
import com.heytap.longvideo.core.ui.category.CategoryActivity;
import com.heytap.longvideo.core.ui.detail.DetailActivity;
import com.heytap.longvideo.core.ui.home.LongVideoChannelActivity;
import com.heytap.longvideo.core.ui.home.LongVideoMainPageGroupActivity;

import java.net.URLDecoder;
import java.util.HashMap;
import java.util.Map;

/**
 * 长视频页面导航工具类
 */
public class PageNavigationUtils {

    /**
     * 频道跳转URL连接符格式
     */
    public static final String SPLIT_PARAM_VALUE = "=";
    /**
     * String.split takes a regular expression, so each separator has an escaped *_REG twin; for
     * '^' and '?' the escape is required because both are regex metacharacters.
     */
    public static final String SPLIT_PAGE_PARAM_VALUE_REG = "\\" + SPLIT_PARAM_VALUE;

    public static final String SPLIT_PARAM_AND_VALUE = "&";
    public static final String SPLIT_PAGE_PARAM_AND_VALUE_REG = "\\" + SPLIT_PARAM_AND_VALUE;

    public static final String SPLIT_PAGE_PATH_REG = "\\" + "?";

    private static final String URL_DECODING_UTF_8 = "utf-8";
    /**
     * 频道跳转URL连接符格式
     */
    public static final String SPLIT_PAGE_VALUE = "^";
    public static final String SPLIT_PAGE_VALUE_REG = "\\" + SPLIT_PAGE_VALUE;

    /**
     * 长视频单页面模式跳转KEY
     */
    private static final String KEY_PAGE_SINGLE_CHANNEL_PATH = "videochannel";
    /**
     * 长视频分组模式跳转KEY
     */
    private static final String KEY_PAGE_GROUP_PATH = "pagegroupchannel";
    /**
     * 长视频配置分类模式跳转Key
     */
    private static final String KEY_PAGE_VIDEO_CATEGORY_PATH = "videocategory";
    /**
     * 长视频挑战片单详情页面模式跳转KEY
     */
    private static final String KEY_PAGE_DETAIL_PATH = "videodetail";
    /**
     * 长视频H5跳转Key
     */
    private static final String KEY_PAGE_H5 = "h5browser";
    /**
     * linkValue 子字段value值——移动浏览器
     */
    public static final String KEY_CHANNEL_LINK_VALUE_MOBILE = "mobileBrowser";
    /**
     * Parameter key whose value is passed to DataReportManager.setOpenFrom before each routed
     * navigation.
     */
    private static final String KEY_OPEN_FROM = "openFrom";

    private static final String TAG = "PageNavigationUtils";

    /**
     * 获取对应linkValue参数信息
     *
     * @param linkValue 跳转参数信息
     * @return linkValue实际内容
     */
    public static String getTargetLinkValue(String linkValue) {

        // Keeps only the text before the first '^' when splitting yields more than one piece:
        // "123^abc" gives "123" and "^abc" gives "". "123^" stays unchanged because split drops
        // trailing empty strings and leaves one piece. Null or empty input is returned as is.
        if (!TextUtils.isEmpty(linkValue) && linkValue.contains(SPLIT_PAGE_VALUE)) {
            String[] params = linkValue.split(SPLIT_PAGE_VALUE_REG);
            if (params.length > 1) {
                linkValue = params[0];
            }
        }
        return linkValue;
    }

    /**
     * 将多个参数URL地址参数转为Map
     *
     * @param path         参数地址
     * @param needEncoding 是否需要URL解码
     * @return 参数集合
     */
    public static ArrayMap<String, String> getUrlParams(String path, boolean needEncoding) {
        // With needEncoding true each value is URL-decoded as UTF-8, so "a=1&b=x%20y&c" gives
        // {a=1, b=x y}. Pairs that do not split into exactly two pieces, such as "c", "e=" or
        // "d=1=2", are skipped. A pair whose value fails to decode is logged and dropped on its
        // own, and a repeated key keeps its last value. The result is never null, and empty input
        // yields an empty map.
        ArrayMap<String, String> params = new ArrayMap<>();
        if (!TextUtils.isEmpty(path)) {
            String[] keyValues = path.split(SPLIT_PAGE_PARAM_AND_VALUE_REG);
            for (int i = 0; i < keyValues.length; i++) {
                String[] keyAndValue = keyValues[i].split(SPLIT_PAGE_PARAM_VALUE_REG);
                if (keyAndValue.length == 2) {
                    try {
                        String value = keyAndValue[1];
                        if (needEncoding) {
                            value = URLDecoder.decode(keyAndValue[1], URL_DECODING_UTF_8);
                        }
                        params.put(keyAndValue[0], value);
                    } catch (Exception e) {
                        LogUtils.e(TAG, "getUrlParams exception:" + e.getMessage());
                    }
                }
            }
        }
        return params;
    }

    /**
     * 将URL跳转协议中参数转为Bundle
     *
     * @param intent 跳转Intent
     * @param params 参数集合
     */
    private static void putNavigationParam(Intent intent, ArrayMap<String, String> params) {
        // Copies every entry as a String extra. Only the linkValue entry is cut at its first '^'
        // via getTargetLinkValue, and it is left out when null; other null values are stored as
        // null.
        String curKey = "linkValue";
        Bundle bundle = new Bundle();
        for (String key : params.keySet()) {
            if (key.equals(curKey)) {
                String targetLinkValue = getTargetLinkValue(params.get(key));
                if (targetLinkValue != null) {
                    bundle.putString(key, targetLinkValue);
                }
            } else {
                bundle.putString(key, params.get(key));
            }
        }
        intent.putExtras(bundle);
    }

    /**
     * 上报外链埋点
     */
    private static void reportNavigationEvent(Context context, ArrayMap<String, String> params, String sourceType, String targetModuleType) {
        // Reads the fields from the report map under the keys moduleID and pageID. It always
        // records them as the last-clicked content for the next page, even without a page id, and
        // sends the network report only when pageID is non-empty.
        if (params != null) {
            String modulePos = params.get("modulePos");
            String moduleType = params.get("moduleType");
            String moduleId = params.get("moduleID");
            String position = params.get("position");
            String pageId = params.get("pageID");

            ReportLastContentEntity entity = new ReportLastContentEntity();
            entity.moduleType = moduleType;
            entity.modulePosition = modulePos;
            entity.elementCode = moduleId;
            entity.pageId = pageId;
            entity.contentPosition = position;
            // 记录给下一次打开的页面使用。
            AppManagerHolder.getAppManager().addReportLastContentEntity(entity);

            if (TextUtils.isEmpty(pageId)) {
                // 没有pageId 则不上报
                return;
            }
            DataReportUtils.getInstance(context).reportModuleNavigation(
                    modulePos, moduleType, moduleId, position, sourceType, pageId, targetModuleType);
        }
    }

    /**
     * 公用跳转接口，用于处理长视频内部页面跳转
     *
     * @param context 发起跳转Context
     * @param path    页面跳转路径
     * @param extras  页面额外参数
     */
    public static void startLongVideoActivity(Context context, String path, Map extras) {
        // An empty path is logged and ignored, so nothing is reported and openFrom is not updated.
        if (TextUtils.isEmpty(path)) {
            LogUtils.e(TAG, "跳转参数为空");
            return;
        }

        // Only the piece before the first '?' and the piece between the first and second '?' are
        // used.
        String[] split = path.split(SPLIT_PAGE_PATH_REG);
        String curPath = split[0];
        ArrayMap<String, String> params = new ArrayMap<>();

        if (split.length > 1) {
            // Values are decoded here. "videodetail?linkValue=12%5Ex&openFrom=push" gives path
            // "videodetail" and params {linkValue=12^x, openFrom=push}, and putNavigationParam
            // later trims linkValue to "12".
            ArrayMap<String, String> urlParams = getUrlParams(split[1], true);
            if (urlParams != null && urlParams.size() > 0) {
                params.putAll(urlParams);
            }
        }
        // Extras are applied after the URL parameters, so an extra overrides a query value with
        // the same key; keys and values are stringified, and null values stay null. startMode is
        // then forced to "1" whatever either source held.
        if (extras != null) {
            for (Object key : extras.keySet()) {
                Object value = extras.get(key);
                params.put(String.valueOf(key), value == null ? null : String.valueOf(value));
            }
        }
        // 表征是长视频发起
        params.put("startMode", String.valueOf(1));

        int targetPage;
        // openFrom is recorded before the path is checked, so an unknown path still updates it, to
        // null when absent.
        DataReportManager.getInstance().setOpenFrom(params.get(KEY_OPEN_FROM));
        // Each known path maps to the type that startTargetPageByType switches on: group 84,
        // single channel 102, category 109, detail 95 and H5 12. Anything else is logged and
        // dropped.
        if (KEY_PAGE_GROUP_PATH.equals(curPath)) {
            targetPage = 84;
        } else if (KEY_PAGE_SINGLE_CHANNEL_PATH.equals(curPath)) {
            targetPage = 102;
        } else if (KEY_PAGE_VIDEO_CATEGORY_PATH.equals(curPath)) {
            targetPage = 109;
        } else if (KEY_PAGE_DETAIL_PATH.equals(curPath)) {
            targetPage = 95;
        } else if (KEY_PAGE_H5.equals(curPath)) {
            targetPage = 12;
        } else {
            LogUtils.e(TAG, "无法解析跳转路径：" + path);
            return;
        }
        // No report map is passed, so the click is recorded with empty fields and no network
        // report is sent, because pageID is absent.
        startTargetPageByType(context, targetPage, params, null);
    }

    /**
     * 根据简单模块信息打开指定页面。
     */
    public static void startTargetPageByType(Context context,
                                             int type,
                                             String linkValue,
                                             String title,
                                             ArrayMap<String, String> params,
                                             ArrayMap<String, String> reportParams) {
        // A supplied params map is modified in place.
        if (params == null) {
            params = new ArrayMap<>();
        }
        // For category type 109 the linkValue is itself a query string such as "a=1&b=2". Its
        // pairs are merged undecoded into params instead of being stored under linkValue.
        if (type == 109) {
            /**
             * category type 需要获取其跳转路径中的相关字段。
             */
            params.putAll(PageNavigationUtils.getUrlParams(linkValue, false));
        } else {
            params.put("linkValue", linkValue);
        }
        // title is always put, overwriting any existing entry, even with null.
        params.put("title", title);
        startTargetPageByType(context, type, params, reportParams);
    }

    /**
     * 根据对应类型打开指定页面
     */
    public static void startTargetPageByType(Context context, int type, ArrayMap<String, String> params, ArrayMap<String, String> reportParams) {
        // Without a Context nothing is launched or reported.
        if (context == null) {
            LogUtils.e(TAG, "未提供Context 参数，无法打开指定界面");
            return;
        }
        if (params == null) {
            params = new ArrayMap<>();
        }

        if (reportParams == null) {
            reportParams = new ArrayMap<>();
        }

        // Every route that builds an Intent carries the host package name and the dark-mode flag
        // as extras.
        params.put("parentPackageName", AppThemeManager.getInstance(context).getParentAppPkName());
        params.put("darkModeFlag", String.valueOf(BrowserDarkMode.isDarkMode));
        Intent intent = new Intent();
        String linkValue = params.get("linkValue");
        // For type 96 with a parentSid the ids swap: the original linkValue becomes videoEid, and
        // parentSid becomes linkValue and the report target.
        if (96 == type) {
            String parentSid = params.get("parentSid");
            if (!TextUtils.isEmpty(parentSid)) {
                params.put("videoEid", linkValue);
                params.put("linkValue", parentSid);
                linkValue = parentSid;
            }
        }

        String sourceType;
        String targetType;
        // Each case sets the report source and target codes and the activity class; types 1, 95
        // and 96 share the detail page, and 17 and 102 share the channel page.
        switch (type) {
            case 1:
            case 95:
            case 96: {
                // 详情页
                sourceType = "0";
                targetType = linkValue;
                // The detail page gets the report page id as aarPageId, which is null when
                // reportParams lacks pageID.
                params.put("aarPageId", reportParams.get("pageID"));
                putNavigationParam(intent, params);
                intent.setClass(context, DetailActivity.class);
                break;
            }
            // The group page is reported with null source and target types.
            case 84: {
                sourceType = null;
                targetType = null;
                putNavigationParam(intent, params);
                intent.setClass(context, LongVideoMainPageGroupActivity.class);
                break;
            }
            case 17:
            case 102: {
                sourceType = "1";
                targetType = "100001";
                intent.setClass(context, LongVideoChannelActivity.class);
                putNavigationParam(intent, params);
                break;
            }
            // H5 reports right away, before decoding, because the host-app branch returns early
            // and the shared report below skips type 12.
            case 12: {
                sourceType = "1";
                targetType = "100006";
                //上报点击事件
                reportNavigationEvent(context, reportParams, sourceType, targetType);
                // linkValue is URL-decoded once more here, and url stays null for an empty
                // linkValue. A decode failure ends the call with the click already reported and no
                // page opened.
                String url = null;
                try {
                    if (!TextUtils.isEmpty(linkValue)) {
                        url = URLDecoder.decode(linkValue, URL_DECODING_UTF_8);
                    }
                } catch (Exception e) {
                    LogUtils.e(TAG, " H5 URL decode error ! ");
                    return;
                }

                // Inside the host app the decoded URL goes into a deep link under "/yoli/h5",
                // opened through VideoCommandFacade with the application instance. If there is
                // neither a current Activity nor an Activity context, only a log is written.
                // Failures are caught, and this branch never reaches the Intent launch.
                if (StringUtils.isInHostApp()) {
                    try {
                        Activity currentActivity = AppManagerHolder.getAppManager().currentActivity();
                        Map queryMap = new HashMap();
                        if (currentActivity != null) {
                            queryMap.put("url", url);
                            String uri = DeepLinkUtils.buildDeepLink(VideoCommandFacade.defaultScheme, "/yoli/h5", queryMap);
                            VideoCommandFacade.openShortVideo(BaseApplication.getInstance(), uri, null);
                        } else if (context instanceof Activity) {
                            queryMap.put("url", url);
                            String uri = DeepLinkUtils.buildDeepLink(VideoCommandFacade.defaultScheme, "/yoli/h5", queryMap);
                            VideoCommandFacade.openShortVideo(BaseApplication.getInstance(), uri, null);
                        } else {
                            LogUtils.e(TAG, "param context not Activity ! ");
                        }
                    } catch (Exception ce) {
                        LogUtils.e(TAG, "调用宿主打开 H5 调用失败," + ce.getMessage());
                    }
                    return;
                } else {
                    /***
                     * 当前不具备调用宿主 能力，或者不满足条件的
                     * 使用预设页面打开 H5
                     */
                    LogUtils.i(TAG, "调用宿主WebView 能力失败或满足条件，使用预设打开 H5");
                    // Otherwise the decoded URL replaces linkValue for WebBrowseActivity;
                    // putNavigationParam still cuts it at its first '^'.
                    params.put("linkValue", url);

                    putNavigationParam(intent, params);
                    intent.setClass(context, WebBrowseActivity.class);
                }
                break;
            }
            case 109: {
                sourceType = "1";
                targetType = "100003";
                putNavigationParam(intent, params);
                intent.setClass(context, CategoryActivity.class);
                break;
            }
            // Unknown types show a toast and use null report codes.
            default:
                LogUtils.e(TAG, "不支持的跳转类型：" + type);
                ToastUtils.showShort("系统异常,跳转失败！");
                sourceType = null;
                targetType = null;
                break;
        }
        try {
            //上报点击事件
            if (type != 12) {
                reportNavigationEvent(context, reportParams, sourceType, targetType);
            }

            // An existing current Activity launches the page; otherwise the given Context does.
            // Any report or launch exception is logged, not thrown.
            Activity activityCur = AppManagerHolder.getAppManager().currentActivity();
            if (activityCur != null) {
                activityCur.startActivity(intent);
            } else {
                context.startActivity(intent);
            }
        } catch (Exception e) {
            LogUtils.e(TAG, "startTargetPageByType exception:" + e.getMessage());
        }
    }
}
