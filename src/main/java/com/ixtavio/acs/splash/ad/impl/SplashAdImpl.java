/*
 * Implements splash-ad behaviour: each host callback builds a fresh parameter map, tags it with a
 * dataType and sends it through STManager. Where the entity asks for it, the callback also reports
 * third-party monitoring URLs, and it then notifies the action listener. A trace id is shared
 * across calls: the first click reads it from the entity's transparent JSON if it is still empty,
 * and each reported event replaces it with whatever STManager returns, so later events carry it
 * when it is non-empty. Clicks are routed by typeCode to a deeplink, an in-app page or an instant
 * app, with fallbacks that end in a web page, and enterId records which route was taken.
 */
package com.ixtavio.acs.splash.ad.impl;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import com.ixtavio.acs.base.ad.api.Ad;
import com.ixtavio.acs.base.ad.api.InitParamsTools;
import com.ixtavio.acs.base.ad.api.SDKTools;
import com.ixtavio.acs.base.ad.api.entity.AdEntity;
import com.ixtavio.acs.base.ad.api.utils.InteractionUtils;
import com.ixtavio.acs.base.ad.api.utils.Utils;
import com.ixtavio.acs.splash.ad.api.ISplashAd;
import com.ixtavio.acs.splash.ad.api.listener.ISplashActionListener;
import com.ixtavio.acs.splash.ad.api.params.SplashAdOptions;
import com.ixtavio.acs.st.STManager;
import com.ixtavio.cmn.an.log.CmnLogger;
import com.ixtavio.cmn.an.ptc.json.JsonTool;
import com.ixtavio.monitor.api.AdMonitorManager;
import com.ixtavio.monitor.own.api.AdMonitor;

import java.util.HashMap;
import java.util.Map;

public class SplashAdImpl extends Ad implements ISplashAd {
    private final String TAG = "SplashAd";
    private SplashAdOptions options;
    private ISplashActionListener listener;
    /**
     * Starts empty so the first click knows to extract it; buildEventParams leaves it out until it
     * holds a value.
     */
    private String traceId = "";

    public SplashAdImpl(Context context, AdEntity splashAdEntity, SplashAdOptions options, ISplashActionListener listener) {
        super(context, splashAdEntity);
        this.options = options;
        this.listener = listener;
    }

    @Override
    public void handleAdExposeStart(View view) {
        // An invalid ad or a null view skips all reporting, but the listener below is still told
        // of the exposure.
        if (isValid() && view != null) {
            CmnLogger.i(TAG , "onExposeStart pId = " + getAdEntity().posId);
            Map<String, String> eventParams = buildEventParams();
            eventParams.put("dataType", "bd-expose");
            // Exposure is only starting, so the duration is zero; the end event carries the real
            // duration.
            eventParams.put("exposeDur", "0");
            reportEvent(eventParams);
            try{
                // visibleTrack 1 selects viewability monitoring: non-video ads get a check 200 ms
                // after exposure, and video ads report their begin URLs from
                // onVideoViewabilityExpose at time point 0. Any other value reports the begin URLs
                // at once.
                if(getAdEntity().visibleTrack == 1) {
                    if (!Utils.isVideoAd(getAdEntity().picUrl)) {
                        view.postDelayed(new ViewabilityExposeTask(this, view), 200L);
                    }
                } else {
                    AdMonitor.getInstance().reportMonitor(mContext, getAdEntity().exposeBeginUrls);
                }
            } catch (Exception e) {
                CmnLogger.w(TAG, "AdMonitor reportMonitor", e);
            }
        }
        if (listener != null) {
            listener.onAdExpose(this);
        }
    }

    @Override
    public void onVideoViewabilityExpose(View view, long l) {
        // Negative time points are ignored entirely; each time point of 0 or more produces one
        // bd-play event.
        if (isValid() && view != null && (l >= 0)) {
            CmnLogger.i(TAG , "onVideoViewabilityExpose pId = " + getAdEntity().posId + " timePoint = " + l);
            // Only time point 0 triggers viewability monitoring, and only when visibleTrack is 1,
            // so the begin and video viewability URLs go out once per playback start.
            if (l == 0) {
                try {
                    if (getAdEntity().visibleTrack == 1) {
                        AdMonitorManager.getInstance().onViewabilityExpose(mContext, getAdEntity().exposeBeginUrls, view);
                        AdMonitorManager.getInstance().onVideoViewabilityExpose(mContext, getAdEntity().videoViewabilityExposeUrl, view, 1);
                    }
                } catch (Exception e) {
                    CmnLogger.w(TAG, "AdMonitor reportMonitor", e);
                }
            }
            Map<String, String> eventParams = buildEventParams();
            eventParams.put("dataType", "bd-play");
            eventParams.put("enterId", "101");
            // For example, time point 5000 sends exposeDur 5000 with enterId fixed to 101.
            eventParams.put("exposeDur", String.valueOf(l));
            reportEvent(eventParams);
        }
    }

    @Override
    public void handleAdExposeEnd(View view, long exposeDur, long totalDur) {
        if (isValid() && view != null) {
            CmnLogger.i(TAG , "onExposeEnd pId = " + getAdEntity().posId + " " + exposeDur + " " + totalDur);
            // Keeps adTotalTime no smaller than exposeDur: an end call with 3000 and 2500 reports
            // both as 3000.
            if(totalDur < exposeDur) {
                totalDur = exposeDur;
            }
            Map<String, String> eventParams = buildEventParams();
            eventParams.put("dataType", "bd-expose-end");
            eventParams.put("exposeDur", String.valueOf(exposeDur));
            eventParams.put("adTotalTime", String.valueOf(totalDur));
            eventParams.put("picId", String.valueOf(getAdEntity().picId));
            reportEvent(eventParams);
            try {
                // End URLs go through AdMonitor whatever visibleTrack is, unlike the start and
                // click paths.
                AdMonitor.getInstance().reportMonitor(mContext, getAdEntity().exposeEndUrls);
            } catch (Exception e) {
                CmnLogger.w(TAG, "AdMonitor reportMonitor", e);
            }
        }
        // Dismissal is signalled even when the ad was invalid or the view null, so the host still
        // learns the splash ended.
        if (listener != null) {
            listener.onAdDismiss(this);
        }
    }

    @Override
    public void handleSkipClick(View view) {
        Map<String, String> eventParams = buildEventParams();
        eventParams.put("dataType", "bd-click");
        // clickElement 1 marks a skip, while an ad click sends 0.
        eventParams.put("clickElement", "1");
        reportEvent(eventParams);
    }

    @Override
    public void handleAdClick(View view) {
        if (isValid() && view != null) {
            CmnLogger.i(TAG , "onClick pId = " + getAdEntity().posId);
            Context context = mContext;
            // Extracted only while traceId is empty; after that, reportEvent replaces it with each
            // value STManager returns.
            if(TextUtils.isEmpty(traceId)){
                traceId = extractTraceId(getAdEntity().transparent);
            }
            try{
                // Click URLs use the same visibleTrack switch as exposure start.
                if(getAdEntity().visibleTrack == 1) {
                    AdMonitorManager.getInstance().onClick(mContext, getAdEntity().clickUrls);
                } else {
                    AdMonitor.getInstance().reportMonitor(context, getAdEntity().clickUrls);
                }
            } catch (Exception e) {
                CmnLogger.w(TAG, "AdMonitor reportMonitor", e);
            }

            Map<String, String> eventParams = buildEventParams();
            eventParams.put("dataType", "bd-click");

            // A typeCode other than 21, 24 or 25 opens nothing and reports no bd-click event,
            // though the monitoring above and the listener below still run.
            try {
                eventParams.put("clickElement", "0");
                // typeCode 21 opens the deeplink, falls back to a web page, and reports the click
                // with enterId 7 or 1.
                if ("21".equals(getAdEntity().typeCode)) {
                    openDeeplink(eventParams);
                    reportEvent(eventParams);
                } else if ("24".equals(getAdEntity().typeCode)) {
                    CmnLogger.d(TAG, "TYPE_CODE_JUMP_PAGE_IN_SELF_APP=" + getAdEntity().targetUrl);
                    if (getSplashAdOptions().splashOpenTargetPageListener != null) {
                        getSplashAdOptions().splashOpenTargetPageListener.jumpPageInSelf(this, traceId);
                    }
                    reportEvent(eventParams);
                } else if ("25".equals(getAdEntity().typeCode)) {
                    CmnLogger.d(TAG, "executeInstant " + InitParamsTools.getInitParams().origin + " " + getAdEntity().instantAppUrl + " " + traceId);
                    // If the init origin, secret, instant-app URL or trace id is missing, the
                    // click falls back to the deeplink route so it still opens something and is
                    // reported.
                    if (TextUtils.isEmpty(InitParamsTools.getInitParams().origin) || TextUtils.isEmpty(InitParamsTools.getInitParams().secret) || TextUtils.isEmpty(getAdEntity().instantAppUrl) || TextUtils.isEmpty(traceId)) {
                        CmnLogger.d(TAG, "executeInstant fail, params is null");
                        openDeeplink(eventParams);
                        reportEvent(eventParams);
                    } else {
                        // No event is reported here; ExecuteInstantCallback reports it when the
                        // launch succeeds or fails, after setting enterId.
                        InteractionUtils.executeInstant(mContext, InitParamsTools.getInitParams().origin, InitParamsTools.getInitParams().secret, getAdEntity().instantAppUrl, traceId, new ExecuteInstantCallback(this, eventParams));

                    }
                }
            } catch (Exception e) {
                CmnLogger.w(TAG, "jump targetPage", e);
            }
        }
        // The listener hears of the click even if the ad was invalid or the view null.
        if (listener != null) {
            listener.onAdClick(this);
        }
    }



    /**
     * Package-private so ExecuteInstantCallback can use it as the instant-app fallback. With a
     * deeplink URL, openDeepLinkSelf decides whether the SDK or the app's listener launches it.
     * Success either way sets enterId 7, and a failure or a missing URL falls through to
     * openWebPage.
     */
    void openDeeplink(Map<String, String> eventParams) {
        if (!TextUtils.isEmpty(getAdEntity().deeplinkUrl)) {
            if (!getSplashAdOptions().openDeepLinkSelf) {
                if (InteractionUtils.executeDeepLink(mContext, getAdEntity().deeplinkUrl)) {
                    CmnLogger.d(TAG, "sdk executeDeeplink success");
                    eventParams.put("enterId", "7");
                } else {
                    CmnLogger.d(TAG, "sdk executeDeeplink fail");
                    openWebPage(eventParams);
                }
            } else {
                boolean deeplinkSuccess = getSplashAdOptions().splashOpenTargetPageListener.openDeeplinkSelf(this, traceId);
                if (deeplinkSuccess) {
                    CmnLogger.d(TAG, "app executeDeeplink success");
                    eventParams.put("enterId", "7");
                } else {
                    CmnLogger.d(TAG, "app executeDeeplink fail");
                    openWebPage(eventParams);
                }
            }
        } else {
            openWebPage(eventParams);
        }
    }

    /**
     * Sets enterId 1 before opening, so the event records a web visit whichever opener runs.
     * showWebSelf hands the page to the app's listener; otherwise h5OpenMethod 1 uses
     * executeBrowserWeb and any other value uses executeWebView with the entity's targetUrl.
     */
    private void openWebPage(Map<String, String> eventParams){
        eventParams.put("enterId", "1");
        if (!getSplashAdOptions().showWebSelf) {
            if (1 == getAdEntity().h5OpenMethod) {
                InteractionUtils.executeBrowserWeb(mContext, getAdEntity().targetUrl);
            } else {
                InteractionUtils.executeWebView(mContext, getAdEntity().targetUrl);
            }
        } else {
            getSplashAdOptions().splashOpenTargetPageListener.openH5Self(this, traceId);
        }
    }



    @Override
    public ISplashActionListener getSplashActionListener() {
        return listener;
    }

    @Override
    public SplashAdOptions getSplashAdOptions() {
        return options;
    }

    /**
     * Builds a new map per event with the shared init values, SDK version and ad identifiers;
     * callers add dataType and event-specific keys and may overwrite enterId.
     */
    private Map<String, String> buildEventParams() {
        Map<String, String> eventParams = new HashMap<String, String>();
        eventParams.put("enterId", InitParamsTools.getInitParams().enterId);
        eventParams.put("categoryId", InitParamsTools.getInitParams().category);
        eventParams.put("channel", InitParamsTools.getInitParams().channel);
        eventParams.put("appId", InitParamsTools.getInitParams().systemId);
        eventParams.put("sdkVersion", String.valueOf(SDKTools.getSDKVersionParams().versionCode));
        eventParams.put("adId", getAdEntity().adId + "");
        eventParams.put("adposId", getAdEntity().posId);
        if (!TextUtils.isEmpty(traceId)) {
            eventParams.put("traceId", traceId);
        }
        return eventParams;
    }

    /**
     * Sends the event and stores STManager's return value as the new traceId, so later events
     * carry it. On an exception traceId keeps its old value, and that old value is returned.
     */
    final String reportEvent(Map<String, String> params) {
        try {
            traceId = STManager.getInstance().onEvent(mContext, getAdEntity().transparent, params);
        } catch (Exception e) {
            CmnLogger.w(TAG, "", e);
        }
        return traceId;
    }


    /**
     * Reads the traceId key from the transparent JSON; an empty string, unparseable JSON or a
     * missing key all yield an empty string, and parse errors are only logged.
     */
    private String extractTraceId(String transparent) {
        String traceId = "";
        try {
            if (!TextUtils.isEmpty(transparent)) {
                Map<String, String> map = JsonTool.jsonString2Map(transparent.trim());
                if (map != null && map.containsKey("traceId")) {
                    traceId = map.get("traceId");
                }
            }
        } catch (Exception e) {
            CmnLogger.w(TAG, "", e);
        }
        CmnLogger.d(TAG, "getTraceId=" + traceId);
        return traceId;
    }
}
