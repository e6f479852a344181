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

/**
 * Process-wide holder of feed paging state, kept per channel id: offsets, refresh counters, the
 * last timeline, transparent and from-id values.
 */
public class FeedRequestParams {
    private static final String PHONE_BRAND = Build.BRAND;
    private static final String TAG = "t";
    public static String KEY_IS_PULL_DOWN = "isPullDown";
    public static String KEY_VERSION = "version";
    public static final String VERSION_CODE = "9";
    /**
     * Volatile so that double-checked locking in getInstance publishes a fully built instance.
     */
    private static volatile FeedRequestParams sInstance = null;
    private String lastTransparent;
    private volatile long lastTimeline = 0;
    private volatile String lastFormId = null;
    /**
     * ConcurrentHashMap rejects null keys, so channel ids passed to lookups here must be non-null.
     */
    private Map<String, Integer> offsetMap = new ConcurrentHashMap<String, Integer>();
    private Map<String, RefreshCounter> refreshTimesMap = new ConcurrentHashMap<String, RefreshCounter>();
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

    /**
     * Never returns null; an unset value is sent as an empty string.
     */
    public String getLastTransparent() {
        String str = this.lastTransparent;
        return str == null ? "" : str;
    }

    /**
     * Small-video or tab channels go to the small-video builder, which uses z4 as the list/detail
     * flag. All other channels use z5 as oneShotAd. A null channel takes the regular path.
     */
    public Map<String, String> generateRequestParamWrap(Channel channel, boolean z, boolean z2, long j, long j2, boolean z3, boolean z4, boolean z5) {
        if (!isSmallVideoChannel(channel) && (channel == null || !channel.isTab())) {
            return generateRequestParam(channel, z, z2, j, j2, z3, z5);
        }
        return generateSmallVideoRequestParam(channel, z, z2, j, j2, z4);
    }

    /**
     * Fills the list flag with true, and the caller's last flag becomes oneShotAd.
     */
    public Map<String, String> generateRequestParamWrap(Channel channel, boolean z, boolean z2, long j, long j2, boolean z3, boolean z4) {
        return generateRequestParamWrap(channel, z, z2, j, j2, z3, true, z4);
    }

    public Map<String, String> generateRequestParam(Channel channel, boolean z, boolean z2, long j, long j2, boolean z3, boolean z4) {
        HashMap hashMap = new HashMap();
        hashMap.put("__t", String.valueOf(System.currentTimeMillis()));
        hashMap.put("count", "10");
        hashMap.put("phoneBrand", PHONE_BRAND);
        hashMap.put("timeline", String.valueOf(getLastTimeline()));
        if (channel != null) {
            hashMap.put("channel", channel.getChannelId());
            // Offset is forced to 0 on pull-down or when z2 is set, so refresh becomes "0" only
            // when z2 is true.
            int offset = getOffset(channel.getChannelId(), z, z2);
            hashMap.put("offset", String.valueOf(offset));
            hashMap.put("refresh", getRefresh(offset, z2));
            hashMap.put("fromId", channel.getFromId());
            hashMap.put("type", channel.getType());
            hashMap.put("refreshTimes", String.valueOf(getRefreshTimes(channel.getChannelId())));
            hashMap.put("subRefreshTimes", String.valueOf(getSubRefreshTimes(channel.getChannelId(), z)));
            hashMap.put("channelSource", channel.getSource());
        }
        hashMap.put("toptime", String.valueOf(j));
        hashMap.put("bottomtime", String.valueOf(j2));
        hashMap.put("preAdNumber", "0");
        hashMap.put("enterId", "1");
        hashMap.put("transparent", getLastTransparent());
        if (z3) {
            hashMap.put("recType", "announce");
        }
        hashMap.put(KEY_IS_PULL_DOWN, String.valueOf(z));
        hashMap.put("oneShotAd", String.valueOf(z4 ? 1 : 0));
        return hashMap;
    }

    /**
     * Every channel field here comes from SmallVideoChannelConfig. The Channel overload below then
     * replaces each with a non-empty value from the channel.
     */
    public Map<String, String> generateSmallVideoRequestParam(boolean z, boolean z2, long j, long j2, boolean z3) {
        HashMap hashMap = new HashMap();
        hashMap.put("__t", String.valueOf(System.currentTimeMillis()));
        hashMap.put("phoneBrand", PHONE_BRAND);
        hashMap.put("channel", SmallVideoChannelConfig.getInstance().getCategory());
        hashMap.put("count", "10");
        hashMap.put("timeline", String.valueOf(getLastTimeline()));
        int offset = getOffset(SmallVideoChannelConfig.getInstance().getCategory(), z, z2);
        hashMap.put("offset", String.valueOf(offset));
        hashMap.put("refresh", getRefresh(offset, z2));
        hashMap.put("fromId", SmallVideoChannelConfig.getInstance().getCategory());
        hashMap.put("type", "video");
        hashMap.put("toptime", String.valueOf(j));
        hashMap.put("bottomtime", String.valueOf(j2));
        hashMap.put("refreshTimes", String.valueOf(getRefreshTimes(SmallVideoChannelConfig.getInstance().getCategory())));
        hashMap.put("preAdNumber", "0");
        hashMap.put("enterId", "1");
        hashMap.put("subRefreshTimes", String.valueOf(getSubRefreshTimes(SmallVideoChannelConfig.getInstance().getCategory(), z)));
        hashMap.put("transparent", getLastTransparent());
        // z3 true sends "list", false sends "detail".
        hashMap.put("recType", z3 ? "list" : "detail");
        hashMap.put("channelSource", SmallVideoChannelConfig.getInstance().getSource());
        hashMap.put(KEY_IS_PULL_DOWN, String.valueOf(z));
        return hashMap;
    }

    public Map<String, String> generateSmallVideoRequestParam(Channel channel, boolean z, boolean z2, long j, long j2, boolean z3) {
        Map<String, String> generateSmallVideoRequestParam = generateSmallVideoRequestParam(z, z2, j, j2, z3);
        if (channel != null) {
            if (!TextUtils.isEmpty(channel.getChannelId())) {
                generateSmallVideoRequestParam.put("channel", channel.getChannelId());
            }
            if (!TextUtils.isEmpty(channel.getChannelId())) {
                // Offset is recomputed from the channel id, so the key it is read under matches
                // the channel being sent.
                generateSmallVideoRequestParam.put("offset", String.valueOf(getOffset(channel.getChannelId(), z, z2)));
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
                generateSmallVideoRequestParam.put("subRefreshTimes", String.valueOf(getSubRefreshTimes(channel.getChannelId(), z)));
            }
            if (!TextUtils.isEmpty(channel.getSource())) {
                generateSmallVideoRequestParam.put("channelSource", channel.getSource());
            }
        }
        return generateSmallVideoRequestParam;
    }

    /**
     * Both arguments are dereferenced directly and must be non-null. Offset and subRefreshTimes
     * follow the direction recorded by the latest updateRefreshTimes call.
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
     * A channel with no counter yet reports 0.
     */
    public int getRefreshTimes(String str) {
        RefreshCounter refreshCounter = this.refreshTimesMap.get(str);
        if (refreshCounter == null) {
            return 0;
        }
        return refreshCounter.getTotalRefreshTimes();
    }

    public void clearAllRefreshTimesMap() {
        Map<String, RefreshCounter> map = this.refreshTimesMap;
        if (map != null) {
            map.clear();
        }
    }

    /**
     * Empty ids and channels without a counter are ignored; no counter is created.
     */
    public void resetRefreshTimesInfo(String str) {
        RefreshCounter refreshCounter;
        if (!TextUtils.isEmpty(str) && (refreshCounter = this.refreshTimesMap.get(str)) != null) {
            refreshCounter.reset();
        }
    }

    private int getSubRefreshTimes(String str, boolean z) {
        RefreshCounter refreshCounter = this.refreshTimesMap.get(str);
        if (refreshCounter == null) {
            return 0;
        }
        if (z) {
            return refreshCounter.getSubPullDownRefreshTimes();
        }
        return refreshCounter.getSubPullUpRefreshTimes();
    }

    /**
     * Also records the direction in pullDown, which generateRecVideoParam reads later. The first
     * call for a channel creates its counter and counts that refresh.
     */
    public void updateRefreshTimes(String str, boolean z) {
        this.pullDown = z;
        RefreshCounter refreshCounter = this.refreshTimesMap.get(str);
        if (refreshCounter == null) {
            RefreshCounter refreshCounter2 = new RefreshCounter();
            if (z) {
                refreshCounter2.pullDown();
            } else {
                refreshCounter2.pullUp();
            }
            this.refreshTimesMap.put(str, refreshCounter2);
        } else if (z) {
            refreshCounter.pullDown();
        } else {
            refreshCounter.pullUp();
        }
    }

    /**
     * Null or empty maps log nothing. Each entry is written as key:value followed by a comma.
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

    public synchronized long getLastTimeline() {
        return this.lastTimeline;
    }

    public synchronized void setLastTimeline(long j) {
        this.lastTimeline = j;
    }

    public void setOffset(String str, int i2) {
        this.offsetMap.put(str, Integer.valueOf(i2));
    }

    /**
     * Returns 0 for pull-down, when z2 is set, or when no offset was stored for the channel.
     */
    public int getOffset(String str, boolean z, boolean z2) {
        Integer num;
        if (z || z2 || (num = this.offsetMap.get(str)) == null) {
            return 0;
        }
        return num.intValue();
    }

    public synchronized String getLastFormId() {
        if (this.lastFormId == null) {
            return "";
        }
        return this.lastFormId;
    }

    public synchronized void setLastFormId(String str) {
        this.lastFormId = str;
    }

    public static boolean isSmallVideoChannel(Channel channel) {
        if (channel == null) {
            return false;
        }
        return "smallVideo".equalsIgnoreCase(channel.getType());
    }

    /**
     * "0" only for a zero offset with z2 set; every other combination sends "1".
     */
    public String getRefresh(int i2, boolean z) {
        if (i2 == 0 && z) {
            return "0";
        }
        return "1";
    }
}
