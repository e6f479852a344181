/*
 * Builds string-keyed query parameter maps for feed, small-video and related-video requests from
 * one shared instance. That instance keeps per-channel paging offsets, per-channel refresh
 * counters, and the last timeline, form id and transparent value. Callers store state through
 * setOffset, updateRefreshTimes, setLastTimeline and setLastTransparent, and the next generate
 * call reads it back, so what a request carries depends on what was stored before it.
 * generateRequestParamWrap routes a channel to the regular or the small-video builder, and
 * log2RequestParam writes a built map to the log.
 */
package com.heytap.mid_kit.common.utils;

import android.os.Build;
import android.text.TextUtils;

import com.heytap.browser.common.log.CommonLog;
import com.heytap.mid_kit.common.bean.RefreshCounter;
import com.heytap.mid_kit.common.config.SmallVideoChannelConfig;
import com.heytap.yoli.pluginmanager.plugin_api.bean.Channel;
import com.heytap.yoli.pluginmanager.plugin_api.bean.FeedsVideoInterestInfo;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class FeedRequestParams {
    /**
     * Read once when the class loads and sent as phoneBrand by all three builders.
     */
    private static final String PHONE_BRAND = Build.BRAND;
    private static final String TAG = "t";
    public static String KEY_IS_PULL_DOWN = "isPullDown";
    public static String KEY_VERSION = "version";
    public static final String VERSION_CODE = "9";
    /**
     * Volatile so the double-checked locking in getInstance never hands out a partly built
     * instance.
     */
    private static volatile FeedRequestParams sInstance = null;
    /**
     * Not volatile; the getter turns null into an empty string, so every request carries a
     * transparent key.
     */
    private String lastTransparent;
    private volatile long lastTimeline = 0;
    private volatile String lastFormId = null;
    /**
     * Channel id to the offset last given to setOffset; ConcurrentHashMap rejects null keys, so a
     * null channel id throws NullPointerException here.
     */
    private Map<String, Integer> offsetMap = new ConcurrentHashMap<String, Integer>();
    /**
     * Channel id to its RefreshCounter, created lazily by updateRefreshTimes and emptied by
     * clearAllRefreshTimesMap.
     */
    private Map<String, RefreshCounter> refreshTimesMap = new ConcurrentHashMap<String, RefreshCounter>();
    /**
     * Direction of the most recent updateRefreshTimes call for any channel, true until then;
     * generateRecVideoParam uses it in place of a direction parameter.
     */
    private boolean pullDown = true;

    public static FeedRequestParams getInstance() {
        if (sInstance == null) {
            synchronized (FeedRequestParams.class) {
                if (sInstance == null) {
                    sInstance = new FeedRequestParams();
                }
            }
        }
        return sInstance;
    }

    public void setLastTransparent(String str) {
        this.lastTransparent = str;
    }

    public String getLastTransparent() {
        String str = this.lastTransparent;
        return str == null ? "" : str;
    }

    /**
     * Small-video or tab channels go to the small-video builder, which uses isList as the list/detail
     * flag. All other channels pass oneShotAd on. A null channel takes the regular path.
     */
    public Map<String, String> generateRequestParamWrap(Channel channel, boolean isPullDown, boolean isPassive, long topTime, long bottomTime, boolean announce, boolean isList, boolean oneShotAd) {
        // The announce flag is not passed to the small-video branch, which always sets recType to
        // list or detail instead.
        if (!isSmallVideoChannel(channel) && (channel == null || !channel.isTab())) {
            return generateRequestParam(channel, isPullDown, isPassive, topTime, bottomTime, announce, oneShotAd);
        }
        return generateSmallVideoRequestParam(channel, isPullDown, isPassive, topTime, bottomTime, isList);
    }

    public Map<String, String> generateRequestParamWrap(Channel channel, boolean isPullDown, boolean isPassive, long topTime, long bottomTime, boolean announce, boolean oneShotAd) {
        // Defaults isList to true, so small-video requests made through this overload send recType
        // "list".
        return generateRequestParamWrap(channel, isPullDown, isPassive, topTime, bottomTime, announce, true, oneShotAd);
    }

    public Map<String, String> generateRequestParam(Channel channel, boolean isPullDown, boolean isPassive, long topTime, long bottomTime, boolean announce, boolean oneShotAd) {
        HashMap hashMap = new HashMap();
        // Milliseconds at build time, so two maps built from the same state still differ in __t.
        hashMap.put("__t", String.valueOf(System.currentTimeMillis()));
        hashMap.put("count", "10");
        hashMap.put("phoneBrand", PHONE_BRAND);
        // Stays "0" until setLastTimeline has been called.
        hashMap.put("timeline", String.valueOf(getLastTimeline()));
        // With a null channel, every channel-derived key (channel, offset, refresh, fromId, type,
        // both refresh counts, channelSource) is left out of the map, not sent empty.
        if (channel != null) {
            hashMap.put("channel", channel.getChannelId());
            // Offset is forced to 0 on pull-down or when isPassive is set, so refresh becomes "0" only
            // when isPassive is true.
            int offset = getOffset(channel.getChannelId(), isPullDown, isPassive);
            // Example: after setOffset("c", 20), a scroll-up request that is not passive sends
            // offset "20" and refresh "1", while a passive one sends "0" and "0".
            hashMap.put("offset", String.valueOf(offset));
            hashMap.put("refresh", getRefresh(offset, isPassive));
            hashMap.put("fromId", channel.getFromId());
            hashMap.put("type", channel.getType());
            hashMap.put("refreshTimes", String.valueOf(getRefreshTimes(channel.getChannelId())));
            // Reads the pull-down or pull-up sub counter matching this request's direction.
            hashMap.put("subRefreshTimes", String.valueOf(getSubRefreshTimes(channel.getChannelId(), isPullDown)));
            hashMap.put("channelSource", channel.getSource());
        }
        hashMap.put("toptime", String.valueOf(topTime));
        hashMap.put("bottomtime", String.valueOf(bottomTime));
        hashMap.put("preAdNumber", "0");
        hashMap.put("enterId", "1");
        hashMap.put("transparent", getLastTransparent());
        // Without announce, recType is absent from the map.
        if (announce) {
            hashMap.put("recType", "announce");
        }
        hashMap.put(KEY_IS_PULL_DOWN, String.valueOf(isPullDown));
        // Sent as 1 or 0, unlike isPullDown, which goes as "true" or "false".
        hashMap.put("oneShotAd", String.valueOf(oneShotAd ? 1 : 0));
        return hashMap;
    }

    /**
     * Takes every channel field from SmallVideoChannelConfig: its category serves as channel,
     * fromId and the key for offset and refresh counts, and type is fixed to "video". No oneShotAd
     * is sent.
     */
    public Map<String, String> generateSmallVideoRequestParam(boolean isPullDown, boolean isPassive, long topTime, long bottomTime, boolean isList) {
        HashMap hashMap = new HashMap();
        hashMap.put("__t", String.valueOf(System.currentTimeMillis()));
        hashMap.put("phoneBrand", PHONE_BRAND);
        hashMap.put("channel", SmallVideoChannelConfig.getInstance().getCategory());
        hashMap.put("count", "10");
        hashMap.put("timeline", String.valueOf(getLastTimeline()));
        int offset = getOffset(SmallVideoChannelConfig.getInstance().getCategory(), isPullDown, isPassive);
        hashMap.put("offset", String.valueOf(offset));
        hashMap.put("refresh", getRefresh(offset, isPassive));
        hashMap.put("fromId", SmallVideoChannelConfig.getInstance().getCategory());
        hashMap.put("type", "video");
        hashMap.put("toptime", String.valueOf(topTime));
        hashMap.put("bottomtime", String.valueOf(bottomTime));
        hashMap.put("refreshTimes", String.valueOf(getRefreshTimes(SmallVideoChannelConfig.getInstance().getCategory())));
        hashMap.put("preAdNumber", "0");
        hashMap.put("enterId", "1");
        hashMap.put("subRefreshTimes", String.valueOf(getSubRefreshTimes(SmallVideoChannelConfig.getInstance().getCategory(), isPullDown)));
        hashMap.put("transparent", getLastTransparent());
        // isList true sends "list", false sends "detail".
        hashMap.put("recType", isList ? "list" : "detail");
        hashMap.put("channelSource", SmallVideoChannelConfig.getInstance().getSource());
        hashMap.put(KEY_IS_PULL_DOWN, String.valueOf(isPullDown));
        return hashMap;
    }

    public Map<String, String> generateSmallVideoRequestParam(Channel channel, boolean isPullDown, boolean isPassive, long topTime, long bottomTime, boolean isList) {
        // Starts from the config-based map, then overwrites a field only when the channel's value
        // is non-empty. An empty channel id keeps the category's channel, offset and refresh
        // counts, and refresh always stays as computed from the category's offset.
        Map<String, String> generateSmallVideoRequestParam = generateSmallVideoRequestParam(isPullDown, isPassive, topTime, bottomTime, isList);
        if (channel != null) {
            if (!TextUtils.isEmpty(channel.getChannelId())) {
                generateSmallVideoRequestParam.put("channel", channel.getChannelId());
            }
            if (!TextUtils.isEmpty(channel.getChannelId())) {
                generateSmallVideoRequestParam.put("offset", String.valueOf(getOffset(channel.getChannelId(), isPullDown, isPassive)));
            }
            if (!TextUtils.isEmpty(channel.getFromId())) {
                generateSmallVideoRequestParam.put("fromId", channel.getFromId());
            }
            if (!TextUtils.isEmpty(channel.getType())) {
                generateSmallVideoRequestParam.put("type", channel.getType());
            }
            if (!TextUtils.isEmpty(channel.getChannelId())) {
                generateSmallVideoRequestParam.put("refreshTimes", String.valueOf(getRefreshTimes(channel.getChannelId())));
            }
            if (!TextUtils.isEmpty(channel.getChannelId())) {
                generateSmallVideoRequestParam.put("subRefreshTimes", String.valueOf(getSubRefreshTimes(channel.getChannelId(), isPullDown)));
            }
            if (!TextUtils.isEmpty(channel.getSource())) {
                generateSmallVideoRequestParam.put("channelSource", channel.getSource());
            }
        }
        return generateSmallVideoRequestParam;
    }

    /**
     * Both arguments are dereferenced without checks. Offset and subRefreshTimes follow the
     * direction of the last updateRefreshTimes call, with isPassive false. Example: after
     * updateRefreshTimes("c", false) and setOffset("c", 30), offset is "30"; after a later
     * pull-down it is "0".
     */
    public Map<String, String> generateRecVideoParam(FeedsVideoInterestInfo feedsVideoInterestInfo, Channel channel) {
        HashMap hashMap = new HashMap();
        hashMap.put("docid", feedsVideoInterestInfo.getArticleId());
        hashMap.put("source", feedsVideoInterestInfo.getSource());
        hashMap.put("statisticsid", feedsVideoInterestInfo.getStatisticsid());
        hashMap.put("fromId", channel.getFromId());
        hashMap.put("channelSource", channel.getSource());
        hashMap.put("channelId", channel.getChannelId());
        hashMap.put("refreshTimes", "" + getRefreshTimes(channel.getChannelId()));
        hashMap.put("phoneBrand", PHONE_BRAND);
        hashMap.put("videoName", feedsVideoInterestInfo.getTitle());
        hashMap.put("offset", "" + getOffset(channel.getChannelId(), this.pullDown, false));
        hashMap.put("type", channel.getType());
        hashMap.put("subRefreshTimes", "" + getSubRefreshTimes(channel.getChannelId(), this.pullDown));
        return hashMap;
    }

    /**
     * A channel that was never counted gives 0.
     */
    public int getRefreshTimes(String channelId) {
        RefreshCounter refreshCounter = this.refreshTimesMap.get(channelId);
        if (refreshCounter == null) {
            return 0;
        }
        return refreshCounter.getTotalRefreshTimes();
    }

    /**
     * Only the refresh counters go; offsets, timeline, transparent value and pullDown are kept.
     */
    public void clearAllRefreshTimesMap() {
        Map<String, RefreshCounter> map = this.refreshTimesMap;
        if (map != null) {
            map.clear();
        }
    }

    /**
     * A null or empty id, or a channel with no counter, is ignored; otherwise the counter is reset
     * in place and stays in the map.
     */
    public void resetRefreshTimesInfo(String channelId) {
        RefreshCounter refreshCounter;
        if (!TextUtils.isEmpty(channelId) && (refreshCounter = this.refreshTimesMap.get(channelId)) != null) {
            refreshCounter.reset();
        }
    }

    private int getSubRefreshTimes(String channelId, boolean isPullDown) {
        RefreshCounter refreshCounter = this.refreshTimesMap.get(channelId);
        if (refreshCounter == null) {
            return 0;
        }
        if (isPullDown) {
            return refreshCounter.getSubPullDownRefreshTimes();
        }
        return refreshCounter.getSubPullUpRefreshTimes();
    }

    /**
     * pullDown is updated before counting and is shared across channels. The first call for a
     * channel creates its counter and counts this refresh right away.
     */
    public void updateRefreshTimes(String channelId, boolean isPullDown) {
        this.pullDown = isPullDown;
        RefreshCounter refreshCounter = this.refreshTimesMap.get(channelId);
        if (refreshCounter == null) {
            RefreshCounter refreshCounter2 = new RefreshCounter();
            if (isPullDown) {
                refreshCounter2.pullDown();
            } else {
                refreshCounter2.pullUp();
            }
            this.refreshTimesMap.put(channelId, refreshCounter2);
        } else if (isPullDown) {
            refreshCounter.pullDown();
        } else {
            refreshCounter.pullUp();
        }
    }

    /**
     * A null or empty map logs nothing. Entries come in the map's iteration order, each as
     * key:value followed by a comma, including after the last one.
     */
    public static void log2RequestParam(Map<String, String> map) {
        if (map != null && map.size() > 0) {
            StringBuilder sb = new StringBuilder();
            for (Map.Entry<String, String> entry : map.entrySet()) {
                String key = entry.getKey();
                String value = entry.getValue();
                sb.append(key);
                sb.append(":");
                sb.append(value);
                sb.append(",");
            }
            CommonLog.i(TAG, sb.toString());
        }
    }

    /**
     * Both accessors are synchronized as well as reading a volatile field.
     */
    public synchronized long getLastTimeline() {
        return this.lastTimeline;
    }

    public synchronized void setLastTimeline(long j) {
        this.lastTimeline = j;
    }

    /**
     * Replaces any earlier offset; getOffset returns it only for requests that are neither
     * pull-down nor passive.
     */
    public void setOffset(String channelId, int offset) {
        this.offsetMap.put(channelId, Integer.valueOf(offset));
    }

    /**
     * Returns 0 for pull-down, when isPassive is set, or when no offset was stored for the channel.
     */
    public int getOffset(String channelId, boolean isPullDown, boolean isPassive) {
        Integer num;
        if (isPullDown || isPassive || (num = this.offsetMap.get(channelId)) == null) {
            return 0;
        }
        return num.intValue();
    }

    /**
     * Null is returned as an empty string.
     */
    public synchronized String getLastFormId() {
        if (this.lastFormId == null) {
            return "";
        }
        return this.lastFormId;
    }

    public synchronized void setLastFormId(String str) {
        this.lastFormId = str;
    }

    /**
     * Case-insensitive, so "SMALLVIDEO" matches; a channel with a null type gives false.
     */
    public static boolean isSmallVideoChannel(Channel channel) {
        if (channel == null) {
            return false;
        }
        return "smallVideo".equalsIgnoreCase(channel.getType());
    }

    /**
     * "0" only for a zero offset with isPassive set; every other combination sends "1".
     */
    public String getRefresh(int offset, boolean isPassive) {
        if (offset == 0 && isPassive) {
            return "0";
        }
        return "1";
    }
}
