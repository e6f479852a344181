/*
 * Picks a stream address for a live item. getPlayUrl first tries the real-time map if the server
 * clock says its addresses have not expired, then falls back to the video map and finally to the
 * replay address. Both map lookups prefer the quality VideoQuality2 reports as current, then its
 * next quality; the real-time path adds quality 0 and a single-entry map as further fallbacks.
 * Every method is static and the class keeps no state beyond its log tag.
 */
package com.heytap.livecommon.util;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.heytap.browser.yoli.log.LogFacade;
import com.heytap.live.app_instance.util.ServerClock;
import com.heytap.live.app_instance.util.StringUtils;
import com.heytap.live.business.commoninterface.bean.LiveListInfo;
import com.heytap.livecommon.playback.VideoQuality2;

import java.util.Map;
import java.util.Map.Entry;

/**
 * 播放实体工具类
 */
public class PlayUrlUtil {
    private static final String TAG = "c";

    /**
     * 获取播放地址，实时地址为空时取回放地址
     * @param info 直播信息
     * @param netState 流量状态
     * @return playUrl
     */
    public static String getPlayUrl(@NonNull LiveListInfo info, int netState) {
        // Passing null as the default means an expired or unmatched real-time lookup yields null,
        // which TextUtils.isEmpty treats as empty, sending control to the replay path.
        String realUrl = getRealPlayUrl(info, netState, null);
        if (!TextUtils.isEmpty(realUrl)) {
            LogFacade.i(TAG, "getRealPlayUrl info.id:%s, info.title:%s, realUrl:%s",
                    info.getId(), info.getTitle(), realUrl);
            return realUrl;
        }
        return getVideoPlayUrlByNet(info.getReplayUrl(), info);
    }

    private static String getRealPlayUrl(LiveListInfo info, int netState, String defaultUrl) {
        long currTime = ServerClock.getInstance().getServerTimeMillis();
        // Server time is in milliseconds and the expiry in seconds, so dividing by 1000 aligns
        // them; e.g. 5,000,999 ms becomes 5000 s, and an expiry of 5000 already counts as expired.
        if (currTime/1000 >= info.getUrlInvalideTime()) {
            LogFacade.i(TAG,
                    "getRealPlayUrl expired. info.id:%s, info.title:%s, currTime:%d, expire:%d",
                    info.getId(), info.getTitle(), currTime, info.getUrlInvalideTime());
            return defaultUrl;
        }
        return getVideoPlayUrlByNetState(info.getRealPlayUrls(), netState, defaultUrl);
    }

    public static boolean isPlayUrlOverTime(long urlInvalideTime) {
        // Uses the device clock rather than ServerClock and treats a url as over time 1200 seconds
        // before its expiry; e.g. with now at 10,000 s, any urlInvalideTime up to 11,200 returns
        // true.
        long hateLeft = 1200000;
        return (System.currentTimeMillis() / 1000 + hateLeft / 1000) >= urlInvalideTime;
    }

    private static String getVideoPlayUrlByNet(String defaultUrl, LiveListInfo info) {
        Map<Integer, String> m = info.getVideoPlayUrls();
        // An empty video map leaves nothing keyed by quality, so the replay address passed in is
        // used.
        if (m == null || m.size() == 0) {
            LogFacade.i(TAG, "getVideoPlayUrlByNet return default url :maybe history");
            return defaultUrl;
        }
        int index =  VideoQuality2.INSTANCE.getNextQuality();
        String currentUrl = m.get( VideoQuality2.INSTANCE.getCurrentQuality());
        String nextUrl  = m.get(index);
        // Unlike the real-time path, there is no quality-0 or single-entry fallback here.
        if (!StringUtils.Companion.isEmpty(currentUrl)) {
            return currentUrl;
        }
        if (!StringUtils.Companion.isEmpty(nextUrl)) {
            return nextUrl;
        }
        LogFacade.i(TAG, "getVideoPlayUrlByNet return default url : maybe urls size is 1");
        return defaultUrl;
    }

    private static Entry<Integer, String> getOnlyUrl(Map<Integer, String> map) {
        // Returns the first non-null entry in iteration order; the only caller uses it when the
        // map has exactly one entry, so order does not matter.
        if (map != null && map.entrySet() != null) {
            for (Entry<Integer, String> entry : map.entrySet()) {
                if (entry != null) {
                    return entry;
                }
            }
        }
        return null;
    }

    /**
     * 匹配播放地址
     * @param map 清晰度到播放地址的映射
     * @param netState 流量状态
     * @param defaultUrl 默认地址
     * @return String 实体
     */
    public static String getVideoPlayUrlByNetState(Map<Integer, String> map, int netState, String defaultUrl) {
        if (map == null || map.size() == 0) {
            LogFacade.i(TAG, "getVideoPlayUrlByNet url map is empty, default url : %s", defaultUrl);
            return defaultUrl;
        }
        int index =  VideoQuality2.INSTANCE.getNextQuality();
        // 取url顺序  当前档--下一档--0档--唯一地址--默认地址
        String currentUrl = map.get( VideoQuality2.INSTANCE.getCurrentQuality());
        String nextUrl  = map.get(index);
        // Quality 0 is the last quality-keyed fallback, e.g. map {0:a, 2:b} with current 1 and
        // next 3 returns a.
        String defaultQualityUrl = map.get(0);

        int urlSize = map.size();
        Entry<Integer, String> onlyOne = null;
        String onlyUrl = null;
        // The only-entry lookup runs just for single-entry maps; with more entries onlyUrl stays
        // null and the chain ends at defaultUrl.
        if (urlSize == 1) {
            onlyOne = getOnlyUrl(map);
        }
        if (onlyOne != null) {
            onlyUrl = onlyOne.getValue();
        }
        if (!StringUtils.Companion.isEmpty(currentUrl)) {
            return currentUrl;
        }
        if (!StringUtils.Companion.isEmpty(nextUrl)) {
            return nextUrl;
        }
        if (!StringUtils.Companion.isEmpty(defaultQualityUrl)) {
            return defaultQualityUrl;
        }
        if (!StringUtils.Companion.isEmpty(onlyUrl)) {
            LogFacade.i(TAG, "getVideoPlayUrlByNet quality not match, return only quality:%d, url:%s", onlyOne == null ? "" : onlyOne.getKey(), onlyOne);
            return onlyUrl;
        }
        LogFacade.i(TAG, "getVideoPlayUrlByNet quality not match current net state, return default url : %s", defaultUrl);
        return defaultUrl;
    }
}
