/*
 * Counts ad events per calendar day. There are two lazily created singletons, one for clicks and
 * one for impressions, and each stores its count and day start in the settings prefs under its own
 * keys. The in-memory count is authoritative. It is written only after every N increments (10 for
 * clicks, 15 for shown), on a day change, and when initialize ends with a zero count. Between
 * writes, up to N-1 recent increments exist only in memory.
 */
package com.heytap.mid_kit.common.ad.stat;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;

import com.heytap.mid_kit.common.live.AppPrefs;
import com.heytap.mid_kit.common.utils.MiscUtils;
import com.heytap.yoli.app_instance.AppContextHolder;

import java.util.GregorianCalendar;

public class DailyAdCounter {

    private static final String CLICK_TIME_KEY = "key.news.ad.click.time";
    private static final String CLICK_COUNT_KEY = "key.news.ad.click.count";
    private static final String SHOWN_TIME_KEY  = "key.news.ad.shown.time";
    private static final String SHOWN_COUNT_KEY = "key.news.ad.shown.count";

    @SuppressLint("StaticFieldLeak")
    private static volatile DailyAdCounter sClickCounter;
    @SuppressLint("StaticFieldLeak")
    private static volatile DailyAdCounter sShownCounter;

    private final Context mContext;
    private final SharedPreferences mPrefs;
    private final String timeKey;
    private final String countKey;

    private final GregorianCalendar calendar;
    /**
     * Filled by MiscUtils.getDayTimeMillisRanges. The comparisons treat it as a half-open day:
     * index 0 inclusive, index 1 exclusive.
     */
    private final long[] dayRange;

    private int mCount;
    /**
     * Write threshold for pendingCount. The constructor sets 10, and each factory then sets its
     * own value.
     */
    private int realUpdateCount;
    /**
     * Increments made since the last write.
     */
    private int pendingCount;

    private DailyAdCounter(Context context, String timeKey, String countKey) {
        calendar = new GregorianCalendar();
        dayRange = new long[2];

        mContext = context;
        mPrefs = AppPrefs.getSettingConfig();
        this.timeKey = timeKey;
        this.countKey = countKey;
        mCount = 0;
        calendar.setTimeInMillis(System.currentTimeMillis());
        realUpdateCount = 10;
        pendingCount = 0;
        // Must run before initialize, which checks the stored timestamp against this range.
        MiscUtils.getDayTimeMillisRanges(calendar, dayRange);

        initialize(mContext);
    }

    private void initialize(Context context) {
        mCount = 0;
        // The stored value is the day start written by doUpdate. A value of 0 means nothing was
        // stored, and the count is not read.
        long timeStamp = mPrefs.getLong(timeKey, 0L);
        if (timeStamp != 0) {
            mCount = mPrefs.getInt(countKey, 0);
        }
        if (mCount < 0) {
            mCount = 0;
        }
        // Example: a day start stored yesterday is below dayRange[0], so the count resets to 0 and
        // is rewritten with today's start.
        if (dayRange[0] > timeStamp || timeStamp >= dayRange[1]) {
            mCount = 0;
        }
        // Rewrites 0 with today's start. This also runs when today's stored count is already 0.
        if (mCount == 0) {
            doUpdate();
        }
    }

    /**
     * Does not reset pendingCount, so a lower value causes a write on the next increment if
     * pendingCount already meets it.
     */
    public void setRealUpdateCount(int realUpdateCount) {
        this.realUpdateCount = realUpdateCount;
    }

    public int increment() {
        long now = System.currentTimeMillis();
        // Outside the range, whether because the day changed or the clock moved back, the range is
        // recomputed from now and the count restarts at 1.
        if (dayRange[0] <= now && now < dayRange[1]) {
            ++mCount;
            ++pendingCount;
        } else {
            calendar.setTimeInMillis(now);
            MiscUtils.getDayTimeMillisRanges(calendar, dayRange);
            mCount = 1;
            // Setting pendingCount to the threshold makes the check below write the new day at
            // once.
            pendingCount = realUpdateCount;
        }
        // Example with threshold 10: increments 1 to 9 stay in memory; the tenth resets
        // pendingCount and writes.
        if (pendingCount >= realUpdateCount) {
            pendingCount = 0;
            doUpdate();
        }
        return mCount;
    }

    /**
     * Returns the in-memory count without checking the date, so after midnight it still shows the
     * previous day's total until the next increment.
     */
    public int getCurrentCount() {
        return mCount;
    }

    private void doUpdate() {
        SharedPreferences.Editor editor = mPrefs.edit();
        editor.putInt(countKey, mCount);
        // Stores the day start rather than the current time, because initialize compares this
        // value against the day range.
        editor.putLong(timeKey, dayRange[0]);
        editor.apply();
    }

    /**
     * Double-checked lazy creation. The volatile field publishes the finished instance to other
     * threads.
     */
    public static DailyAdCounter getAdClickCounter() {
        if (sClickCounter == null) {
            synchronized (DailyAdCounter.class) {
                if (sClickCounter == null) {
                    sClickCounter = new DailyAdCounter(AppContextHolder.getInstance().getAppContext(), CLICK_TIME_KEY, CLICK_COUNT_KEY);
                    sClickCounter.setRealUpdateCount(10);
                }
            }
        }
        return sClickCounter;
    }

    public static final DailyAdCounter getAdShownCounter() {
        if (sShownCounter == null) {
            synchronized (DailyAdCounter.class) {
                if (sShownCounter == null) {
                    sShownCounter = new DailyAdCounter(AppContextHolder.getInstance().getAppContext(), SHOWN_TIME_KEY, SHOWN_COUNT_KEY);
                    sShownCounter.setRealUpdateCount(15);
                }
            }
        }
        return sShownCounter;
    }
}
