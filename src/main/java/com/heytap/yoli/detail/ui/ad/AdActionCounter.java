/*
 * Counts ad clicks and ad impressions per calendar day, using one lazily created shared counter
 * for each, kept under separate preference keys. The count lives in memory and is written to
 * shared preferences together with the start of the current day only every realUpdateCount
 * increments, so increments since the last write are not stored. On construction the stored count
 * is restored only if its stored time falls inside today's range. The comparisons treat dayRange
 * as the half-open range from dayRange[0] up to, but not including, dayRange[1].
 */
package com.heytap.yoli.detail.ui.ad;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;

import com.heytap.mid_kit.common.live.AppPrefs;
import com.heytap.mid_kit.common.utils.MiscUtils;
import com.heytap.yoli.app_instance.AppContextHolder;

import java.util.GregorianCalendar;

public class AdActionCounter {
    private static final String CLICK_TIME_KEY = "key.news.ad.click.time";
    private static final String CLICK_COUNT_KEY = "key.news.ad.click.count";
    private static final String SHOWN_TIME_KEY = "key.news.ad.shown.time";
    private static final String SHOWN_COUNT_KEY = "key.news.ad.shown.count";
    private final GregorianCalendar calendar = new GregorianCalendar();
    private final long[] dayRange = new long[2];
    private final Context mContext;
    private final SharedPreferences mPrefs;
    private final String timeKey;
    private final String countKey;
    @SuppressLint("StaticFieldLeak")
    private static volatile AdActionCounter adClickCounter;
    @SuppressLint("StaticFieldLeak")
    private static volatile AdActionCounter adShownCounter;
    private int mCount;
    private int realUpdateCount;
    private int pendingCount;

    private AdActionCounter(Context context, String timeKey, String countKey) {
        mContext = context;
        mPrefs = AppPrefs.getSettingConfig();
        this.timeKey = timeKey;
        this.countKey = countKey;
        mCount = 0;
        calendar.setTimeInMillis(System.currentTimeMillis());
        // Default write interval; both factories override it after construction, so the write in
        // initialize is not affected.
        realUpdateCount = 10;
        pendingCount = 0;
        // Must run before initialize, which compares the stored time against this range.
        MiscUtils.getDayTimeMillisRanges(calendar, dayRange);
        initialize(mContext);
    }

    private void initialize(Context context) {
        mCount = 0;
        // doUpdate stores dayRange[0] rather than the actual time, so any write made earlier today
        // lands inside today's range.
        final long lastTime = mPrefs.getLong(timeKey, 0);
        if (lastTime != 0) {
            mCount = mPrefs.getInt(countKey, 0);
        }

        if (mCount < 0) {
            mCount = 0;
        }

        // 缓存的时间点，如果不在新的天，就需要清零
        if (dayRange[0] > lastTime || lastTime >= dayRange[1]) {
            mCount = 0;
        }

        // A zero count is written at once, so the stored time moves to today and stale data from
        // an earlier day is replaced.
        if (mCount == 0) {
            doUpdate();
        }
    }

    public void setRealUpdateCount(int count) {
        realUpdateCount = count;
    }


    public int increment() {
        final long currentTime = System.currentTimeMillis();
        // Still the same day: the increment only counts toward the next write.
        if (dayRange[0] <= currentTime && currentTime < dayRange[1]) {
            mCount += 1;
            pendingCount += 1;
        } else {
            // The day has changed. The range is recomputed, the count restarts at 1, and
            // pendingCount is set to realUpdateCount so the check below forces an immediate write
            // under the new day.
            calendar.setTimeInMillis(currentTime);
            MiscUtils.getDayTimeMillisRanges(calendar, dayRange);
            mCount = 1;
            pendingCount = realUpdateCount;
        }

        // With realUpdateCount 10, increments 1 to 9 on the same day only raise pendingCount. The
        // 10th increment reaches 10, resets it to 0 and writes the count.
        if (pendingCount >= realUpdateCount) {
            pendingCount = 0;
            doUpdate();
        }
        return mCount;
    }

    public int getCurrentCount() {
        return mCount;
    }

    private void doUpdate() {
        final SharedPreferences.Editor editor = mPrefs.edit();
        editor.putInt(countKey, mCount);
        editor.putLong(timeKey, dayRange[0]);
        editor.apply();
    }

    /**
     * Double-checked locking on the volatile field, so only one instance is built even if threads
     * race on first access.
     */
    public static AdActionCounter getAdClickCounter() {
        if (adClickCounter == null) {
            synchronized (AdActionCounter.class) {
                if (adClickCounter == null) {
                    adClickCounter = new AdActionCounter(AppContextHolder.getInstance().getAppContext(),
                            CLICK_TIME_KEY, CLICK_COUNT_KEY);
                    // Click counts are persisted every 10 increments; impression counts, set
                    // below, every 15.
                    adClickCounter.setRealUpdateCount(10);
                }
            }
        }
        return adClickCounter;
    }

    public static final AdActionCounter getAdShownCounter() {
        if (adShownCounter == null) {
            synchronized (AdActionCounter.class) {
                if (adShownCounter == null) {
                    adShownCounter = new AdActionCounter(AppContextHolder.getInstance().getAppContext(),
                            SHOWN_TIME_KEY, SHOWN_COUNT_KEY);
                    adShownCounter.setRealUpdateCount(15);
                }
            }
        }
        return adShownCounter;
    }
}
