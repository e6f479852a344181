/*
 * Keeps two app-wide counters, one per pair of preference keys, each counted inside a time window
 * that CommonUtils.getDayRange fills from the current time, and stores them in the settings
 * SharedPreferences. getClickCapper and getShownCapper create them lazily, and they differ only in
 * keys and save interval (10 and 15). The constructor loads the stored count and keeps it only if
 * its saved window start falls in the current window. increment then raises the in-memory count,
 * restarting at 1 once the clock leaves the window. Writes are batched, so the stored count can
 * trail getCount().
 */
package com.heytap.yoli.detail.ui.ad;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;

import com.heytap.mid_kit.common.preferences.AppSettings;
import com.heytap.mid_kit.common.utils.CommonUtils;
import com.heytap.yoli.app_instance.AppContextHolder;

import java.util.GregorianCalendar;

public class AdFrequencyCapper {

    private static final String clickTimeKey = "key.news.ad.click.time";
    private static final String clickCountKey = "key.news.ad.click.count";
    private static final String shownTimeKey = "key.news.ad.shown.time";
    private static final String shownCountKey = "key.news.ad.shown.count";

    @SuppressLint("StaticFieldLeak")
    private static AdFrequencyCapper clickCapper;
    @SuppressLint("StaticFieldLeak")
    private static AdFrequencyCapper shownCapper;

    private final GregorianCalendar calendar;
    /**
     * Half-open window [windowBounds[0], windowBounds[1]) in epoch milliseconds; the start is what
     * save persists as the count's time.
     */
    private final long[] windowBounds;
    private final Context mContext;
    private final SharedPreferences mPrefs;
    private final String timeKey;
    private final String countKey;
    private int mCount;
    /**
     * Increments since the last write; reaching maxCount triggers save and resets it to 0.
     */
    private int windowCount;
    /**
     * Not a ceiling on mCount: it only sets how many increments pass between writes.
     */
    private int maxCount;

    private AdFrequencyCapper(final Context context, final String timeKey, final String countKey) {
        this.calendar = new GregorianCalendar();
        this.windowBounds = new long[2];
        this.mContext = context;
        this.mPrefs = AppSettings.getSettingConfigPreferences();
        this.timeKey = timeKey;
        this.countKey = countKey;
        this.mCount = 0;
        this.calendar.setTimeInMillis(System.currentTimeMillis());
        this.maxCount = 10;
        this.windowCount = 0;
        CommonUtils.getDayRange(this.calendar, this.windowBounds);
        this.initialize(this.mContext);
    }

    private void initialize(Context context) {
        this.mCount = 0;
        // The stored long is the start of the window the saved count belongs to; 0 means nothing
        // was saved, so the stored count is not read.
        long time_value = this.mPrefs.getLong(this.timeKey, 0);
        if(time_value != 0L) {
            this.mCount = this.mPrefs.getInt(this.countKey, 0);
        }

        if(this.mCount < 0) {
            this.mCount = 0;
        }

        // A count saved for another window is dropped; e.g. a start saved in an earlier window is
        // below windowBounds[0] now, so mCount becomes 0.
        if(this.windowBounds[0] > time_value || time_value >= this.windowBounds[1]) {
            this.mCount = 0;
        }

        // Writing the zero count also stores the current window start, so the next load finds a
        // time inside its window.
        if(this.mCount == 0) {
            this.save();
        }
    }

    public void setMaxCount(int max_count) {
        this.maxCount = max_count;
    }

    public int increment() {
        long current_ts = System.currentTimeMillis();
        if(this.windowBounds[0] <= current_ts && current_ts < this.windowBounds[1]) {
            ++this.mCount;
            ++this.windowCount;
        }
        else {
            // The clock left the window in either direction: bounds are recomputed for now and the
            // count restarts at 1; setting windowCount to maxCount forces the save below so the
            // new window start is stored at once.
            this.calendar.setTimeInMillis(current_ts);
            CommonUtils.getDayRange(this.calendar, this.windowBounds);
            this.mCount = 1;
            this.windowCount = this.maxCount;
        }

        // Example with maxCount 10: increments 1 to 9 in one window skip the write, the 10th saves
        // and windowCount returns to 0.
        if(this.windowCount >= this.maxCount) {
            this.windowCount = 0;
            this.save();
        }

        return this.mCount;
    }

    public int getCount() {
        return this.mCount;
    }

    private void save() {
        SharedPreferences.Editor perf = this.mPrefs.edit();
        perf.putInt(this.countKey, this.mCount);
        perf.putLong(this.timeKey, this.windowBounds[0]);
        perf.apply();
    }

    /**
     * Double-checked creation under the class lock; the save interval is then set to 10.
     */
    public static AdFrequencyCapper getClickCapper() {
        if(AdFrequencyCapper.clickCapper == null) {
            synchronized(AdFrequencyCapper.class) {
                if(AdFrequencyCapper.clickCapper == null) {
                    AdFrequencyCapper.clickCapper = new AdFrequencyCapper(AppContextHolder.getInstance().getAppContext(), "key.news.ad.click.time", "key.news.ad.click.count");
                    AdFrequencyCapper.clickCapper.setMaxCount(10);
                }
            }
        }
        return AdFrequencyCapper.clickCapper;
    }

    /**
     * Same as getClickCapper but with the shown keys and a save interval of 15.
     */
    public static final AdFrequencyCapper getShownCapper() {
        if(AdFrequencyCapper.shownCapper == null) {
            synchronized(AdFrequencyCapper.class) {
                if(AdFrequencyCapper.shownCapper == null) {
                    AdFrequencyCapper.shownCapper = new AdFrequencyCapper(AppContextHolder.getInstance().getAppContext(), "key.news.ad.shown.time", "key.news.ad.shown.count");
                    AdFrequencyCapper.shownCapper.setMaxCount(15);
                }
            }
        }
        return AdFrequencyCapper.shownCapper;
    }
}
