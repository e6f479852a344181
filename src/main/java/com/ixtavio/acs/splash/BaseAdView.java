/*
 * Turns the life of a shown ad entry into reports and host callbacks. Subclasses call
 * onExposeStart when an entry becomes visible, onExposeEnd when it leaves, and onClick2 when it is
 * tapped. For entries flagged isAd, each call builds a parameter map from config, sends it through
 * STManager.onEvent with the entry's transparent data, and pings the entry's monitor URLs; other
 * entries skip all reporting and only notify config.iAdActionListener. Clicks are routed by
 * typeCode, and exposeBeginTime carries the start of an exposure over to its end.
 */
package com.ixtavio.acs.splash;

import android.content.Context;
import android.view.View;

import com.nearme.instant.router.response.a_2;
import com.ixtavio.acs.ACSConfig;
import com.ixtavio.acs.api.ShowStatManager;
import com.ixtavio.acs.base.ad.api.entity.AdEntity;
import com.ixtavio.acs.entity.AdStatEntity;
import com.ixtavio.acs.st.STManager;
import com.ixtavio.acs.util.AcsLog;
import com.ixtavio.acs.util.AdUtils;
import com.ixtavio.acs.util.DeepLinkLauncher;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public abstract class BaseAdView {
    private static final String ENTER_ID_WEB = "1";
    private static final String ENTER_ID_APP_JUMP = "7";
    private static final String ENTER_ID_INSTANT = "9";
    private static final String TAG = "a";
    protected Context context;
    protected View contentView;
    protected ACSConfig config;

    /**
     * Stamped at the end of onExposeStart and read by onExposeEnd to work out the exposure
     * duration in milliseconds, so one view tracks one exposure at a time.
     */
    private long exposeBeginTime;

    /**
     * 替换url中的宏
     *
     * @param url url字符串
     */
    protected String replaceMacros(String url) {
        return STManager.getInstance().macroReplaceUrl(context, url);
    }

    public BaseAdView(Context context, ACSConfig acsConfig) {
        this.context = context;
        this.config = acsConfig;
        AcsLog.d(TAG, "init BaseAdView");
    }

    /**
     * Returns a new mutable map on each call so every event can add its own keys; with a null
     * config the map is empty, otherwise sdkVersion is the fixed string "172".
     */
    protected Map<String, String> buildBaseParams() {
        Map<String, String> params = new HashMap<String, String>();
        if (null != config) {
            params.put("enterId", config.enterId);
            params.put("categoryId", config.category);
            params.put("channel", config.channel);
            params.put("appId", config.systemId);
            params.put("sdkVersion", "172");
        }
        return params;
    }

    /**
     * Reads the traceId key from the transparent JSON; a blank string, a parse failure (logged) or
     * a missing key all give the empty string, which is then what openAdUrl receives.
     */
    private String getTraceId(String transparent) {
        String traceId = "";
        try {
            if (!AdUtils.isBlank(transparent)) {
                Map<String, String> map = AdUtils.parseJsonToMap(transparent.trim());
                if (map != null && map.containsKey("traceId")) {
                    traceId = map.get("traceId");
                }
            }
        } catch (Exception e) {
            AcsLog.w(TAG, "", e);
        }
        AcsLog.d(TAG, "getTraceId=" + traceId);
        return traceId;
    }

    /**
     * Tries to open deeplinkUrl through AdUtils.openAdUrl and reports the click by outcome; params
     * is written here (enterId) and is also held by the callback, so the caller must not reuse
     * that map for another event.
     */
    protected void handleDeeplinkClick(final String pId, final AdEntity adEntity, final Map<String, String> params) {

        if (adEntity == null || params == null) {
            // 参数异常,直接返回，不进行deeplink相关跳转、启动、上报等动作(符合预期)
            return;
        }

        try {
            // Everything from here runs inside the try, so an exception before or during openAdUrl
            // is only logged and no web fallback starts.
            AcsLog.d(TAG, "acsConfig=" + config.toString());
            // 信息检查，如果任意一个为空，则进行跳转h5页面操作
            if (AdUtils.isBlank(adEntity.deeplinkUrl) || AdUtils.isBlank(config.origin)
                    || AdUtils.isBlank(config.secret)) {
                // Web route: with showWebSelf the click is reported first and the host gets the
                // macro-replaced URL plus the trace id, otherwise startAdWebActivity gets the raw
                // targetUrl, transparent data and params.
                params.put("enterId", ENTER_ID_WEB);
                if (config.showWebSelf) {
                    String clickTraceId = STManager.getInstance().onEvent(context, adEntity.transparent, params);
                    config.iAdActionListener.onClick(pId, replaceMacros(adEntity.targetUrl), adEntity.typeCode, clickTraceId);
                } else {
                    AdUtils.startAdWebActivity(context, adEntity.targetUrl, adEntity.transparent, params);
                }
                AcsLog.d(TAG, "launchInstant open instant fail.open web");
                return;
            }

            // Response code 1 counts as success and is reported with ENTER_ID_INSTANT; any other
            // code takes the same web route as above, and a null response does nothing, so no
            // click is reported then.
            a_2 responseCallback = new a_2() {
                @Override
                public void onResponse(a_2.a_3 response) {
                    // 如果打开，则直接记录点击。如果打开失败，则启动webview，并记录点击。
                    if (response != null) {
                        AcsLog.d(TAG, "launchInstant onResponse code = " + response.getCode() + ",msg = "
                                + (response.getMsg() != null ? response.getMsg() : "null"));
                        if (1 == response.getCode()) {
                            params.put("enterId", ENTER_ID_INSTANT);
                            try {
                                STManager.getInstance().onEvent(context, adEntity.transparent, params);
                            } catch (Exception e) {
                                AcsLog.w(TAG, "", e);
                            }
                            AcsLog.d(TAG, "launchInstant open instant success.");
                        } else {
                            params.put("enterId", ENTER_ID_WEB);
                            if (config.showWebSelf) {
                                try {
                                    String clickTraceId = STManager.getInstance().onEvent(context, adEntity.transparent, params);
                                    config.iAdActionListener.onClick(pId, replaceMacros(adEntity.targetUrl), adEntity.typeCode, clickTraceId);
                                } catch (Exception e) {
                                    AcsLog.w(TAG, "", e);
                                }
                            } else {
                                AdUtils.startAdWebActivity(context, adEntity.targetUrl, adEntity.transparent, params);
                            }
                            AcsLog.d(TAG, "launchInstant open instant fail.open web");
                        }
                    }
                }
            };
            // 调起快应用
            AdUtils.openAdUrl(context, config.origin, config.secret, adEntity.deeplinkUrl, responseCallback, getTraceId(adEntity.transparent));// 启动快应用
        } catch (Exception e) {
            AcsLog.w(TAG, "", e);
        }
    }

    /**
     * 处理点击事件，其中通过typeCode进行处理
     *
     * @param pId     广告多个展示id中选中的某个id
     * @param adEntry 返回的广告配置的每个广告的参数，其中包含用于构建params的一些信息
     *                NOTE：其中处理DeepLink的方式 adEntity中typeCode为25
     *                如果其中的任一变量为空，那么进行 h5 页面的跳转
     *                如果调起快应用失败，那么进行 h5 页面的跳转
     *                如果调起快应用成功，本地直接上报点击
     */
    protected void onClick2(String pId, AdEntity adEntry) {
        AcsLog.i(TAG, "onClick pId = " + pId);
        try {
            if (adEntry.isAd) {
                // Click params take dataType from config.clickDataType and use the caller's pId as
                // adposId, unlike the exposure events, which use the entry's own posId.
                Map<String, String> params = buildBaseParams();
                params.put("dataType", config.clickDataType);
                params.put("adId", adEntry.adId + "");
                params.put("adposId", pId);
                // Monitor URLs are pinged before routing, so a typeCode other than 21, 23, 24 or
                // 25 ends after this ping with no click event.
                reportMonitorUrls(adEntry.clickUrls);
                if ("21"/*
                         * 内联网页,
                         * 原启动web方式
                         */.equals(
                                adEntry.typeCode)) {
                    params.put("enterId", ENTER_ID_WEB);
                    if (config.showWebSelf) {
                        String clickTraceId = STManager.getInstance().onEvent(context, adEntry.transparent, params);
                        config.iAdActionListener.onClick(pId, replaceMacros(adEntry.targetUrl), adEntry.typeCode, clickTraceId);
                    } else {
                        AdUtils.startAdWebActivity(context, adEntry.targetUrl, adEntry.transparent, params);
                    }
                } else if ("23".equals(adEntry.typeCode)) {
                    AcsLog.d(TAG, "TYPE_CODE_JUMP_PAGE_BETWEEN_APP=" + adEntry.targetUrl);
                    params.put("enterId", ENTER_ID_APP_JUMP);
                    STManager.getInstance().onEvent(context, adEntry.transparent, params);
                    DeepLinkLauncher.tryLaunch(context, adEntry.targetUrl);
                } else if ("24".equals(adEntry.typeCode)) {
                    AcsLog.d(TAG, "TYPE_CODE_JUMP_PAGE_IN_SELF_APP=" + adEntry.targetUrl);
                    String clickTraceId = STManager.getInstance().onEvent(context, adEntry.transparent, params);
                    config.iAdActionListener.onClick(pId, replaceMacros(adEntry.targetUrl), adEntry.typeCode, clickTraceId);
                } else if ("25".equals(adEntry.typeCode)) {
                    // typeCode "25": params already hold dataType, adId and adposId;
                    // handleDeeplinkClick overwrites enterId according to the route it takes.
                    handleDeeplinkClick(pId, adEntry, params);
                }
            } else {
                // 非数据上报广告类型
                config.iAdActionListener.onClick(pId, replaceMacros(adEntry.targetUrl));
            }
        } catch (Exception e) {
            AcsLog.d(TAG, "onAdClick", e);
        }
    }

    protected void onExposeStart(String pId, AdEntity adEntry) {
        AcsLog.i(TAG, "onExposeStart pId = " + pId);
        if (adEntry.isAd) {
            Map<String, String> params = buildBaseParams();
            params.put("dataType", config.exposeDataType);
            params.put("adId", adEntry.adId + "");
            params.put("adposId", adEntry.posId);
            params.put("exposeDur", 0 + "");
            try {
                STManager.getInstance().onEvent(context, adEntry.transparent, params);
            } catch (Exception e) {
                AcsLog.w(TAG, "", e);
            }
            AdStatEntity.Builder builder = new AdStatEntity.Builder();
            builder.setAdExpirationTime(adEntry.adExpirationTime);
            builder.setAdId(adEntry.adId);
            builder.setExposeBeginTime(exposeBeginTime);
            builder.setExposeDuration(0);
            builder.setPlanExpirationTime(adEntry.planExpirationTime);
            builder.setPlanId(adEntry.planId);
            ShowStatManager.getInstance(context).recordShow(builder.build());
            reportMonitorUrls(adEntry.exposeBeginUrls);
            // Stamped last, after the report and the monitor pings, so the duration measured by
            // onExposeEnd starts here.
            exposeBeginTime = System.currentTimeMillis();
        } else {
            // Entries not flagged isAd only notify the host; nothing is reported or recorded.
            config.iAdActionListener.onShow(pId);
        }
    }

    /**
     * Null or empty lists are ignored; otherwise the whole list goes to STManager in one call with
     * ENTER_ID_WEB as its second argument.
     */
    protected void reportMonitorUrls(List<String> urlList) {
        if (urlList != null && urlList.size() > 0) {
            STManager.getInstance().triggerMonitorLinkUrls(context, ENTER_ID_WEB, urlList);
        }
    }

    protected void onExposeEnd(String pId, AdEntity adEntry) {
        AcsLog.i(TAG, "onExposeEnd pId = " + pId);
        if (adEntry.isAd) {
            // Time since the matching onExposeStart: a start stamped at 10,000 ms and an end at
            // 15,300 ms give exposeDur "5300". This relies on onExposeStart having run first for
            // this view.
            long durTime = System.currentTimeMillis() - exposeBeginTime;
            Map<String, String> params = buildBaseParams();
            params.put("dataType", config.exposeEndDataType);
            params.put("adId", adEntry.adId + "");
            params.put("adposId", adEntry.posId);
            params.put("exposeDur", String.valueOf(durTime));
            try {
                STManager.getInstance().onEvent(context, adEntry.transparent, params);
            } catch (Exception e) {
                AcsLog.w(TAG, "", e);
            }
            reportMonitorUrls(adEntry.exposeEndUrls);
        } else {
            config.iAdActionListener.onDismiss(pId);
        }
    }

}
