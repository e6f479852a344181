/*
 * Counts events per calendar day and keeps the count, plus the start of its day, in the settings
 * SharedPreferences. There are two lazily created instances, one for ad clicks and one for ad
 * shows. Each uses its own key pair and its own save threshold, 10 and 15. On construction, a
 * stored count is restored only if its stored day start falls within today's range; otherwise
 * counting starts from zero. Writes are batched: a save happens once every threshold increments,
 * or at once when the day changes.
 */
package com.heytap.mid_kit.common.ad.stat;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;

import com.heytap.mid_kit.common.preferences.AppSettings;
import com.heytap.mid_kit.common.utils.CommonUtils;
import com.heytap.yoli.app_instance.AppContextHolder;

import java.util.GregorianCalendar;

public class AdDailyCounter {
    private static final String CLICK_COUNT_KEY = "key.news.ad.click.count";
    private static final String CLICK_TIME_KEY = "key.news.ad.click.time";
    @SuppressLint("StaticFieldLeak")
    private static volatile AdDailyCounter clickCounter = null;
    @SuppressLint("StaticFieldLeak")
    private static volatile AdDailyCounter shownCounter = null;
    private static final String SHOWN_COUNT_KEY = "key.news.ad.shown.count";
    private static final String SHOWN_TIME_KEY = "key.news.ad.shown.time";
    private final GregorianCalendar calendar;
    private final String countKey;
    /**
     * dayRange[0] is the inclusive start and dayRange[1] the exclusive end of the current day, as
     * filled by CommonUtils.getDayRange.
     */
    private final long[] dayRange;
    private final Context mContext;
    private int mCount;
    private final SharedPreferences mPrefs;
    /**
     * Increments made since the last save.
     */
    private int pendingCount;
    private int threshold;
    private final String timeKey;

    private AdDailyCounter(Context context, String timeKey2, String countKey2) {
        this.calendar = new GregorianCalendar();
        this.dayRange = new long[2];
        this.mContext = context;
        this.mPrefs = AppSettings.getSettingConfigPreferences();
        this.timeKey = timeKey2;
        this.countKey = countKey2;
        this.mCount = 0;
        this.calendar.setTimeInMillis(System.currentTimeMillis());
        this.threshold = 10;
        this.pendingCount = 0;
        CommonUtils.getDayRange(this.calendar, this.dayRange);
        initialize(this.mContext);
    }

    private void initialize(Context context) {
        this.mCount = 0;
        long lastDay = this.mPrefs.getLong(this.timeKey, 0);
        // A stored time of 0 means nothing was saved yet, so the count stays 0.
        if (lastDay != 0) {
            this.mCount = this.mPrefs.getInt(this.countKey, 0);
        }
        if (this.mCount < 0) {
            this.mCount = 0;
        }
        long[] jArr = this.dayRange;
        // For example, a stored start from yesterday is below dayRange[0], so the count resets to
        // 0.
        if (jArr[0] > lastDay || lastDay >= jArr[1]) {
            this.mCount = 0;
        }
        // Saving zero at once writes today's start, so the next launch sees a matching day.
        if (this.mCount == 0) {
            save();
        }
    }

    public void setThreshold(int threshold2) {
        this.threshold = threshold2;
    }

    public int increment() {
        long time = System.currentTimeMillis();
        long[] jArr = this.dayRange;
        if (jArr[0] <= time && time < jArr[1]) {
            this.mCount++;
            this.pendingCount++;
        } else {
            this.calendar.setTimeInMillis(time);
            CommonUtils.getDayRange(this.calendar, this.dayRange);
            // On a new day the count restarts at 1, and pendingCount is set to threshold so that
            // the check below saves at once.
            this.mCount = 1;
            this.pendingCount = this.threshold;
        }
        // With threshold 10, increments 1 to 9 stay in memory and the 10th saves, so prefs can lag
        // the count by up to threshold minus one.
        if (this.pendingCount >= this.threshold) {
            this.pendingCount = 0;
            save();
        }

        return this.mCount;
    }

    public int getCount() {
        return this.mCount;
    }

    private void save() {
        SharedPreferences.Editor edit = this.mPrefs.edit();
        edit.putInt(this.countKey, this.mCount);
        // The day start, not the event time, is stored; initialize checks it against today's
        // range.
        edit.putLong(this.timeKey, this.dayRange[0]);
        // apply writes to disk asynchronously; the in-memory prefs update right away.
        edit.apply();
    }

    public static AdDailyCounter getClickCounter() {
        // Double-checked locking on a volatile field, so only one instance is created.
        if (clickCounter == null) {
            synchronized (AdDailyCounter.class) {
                if (clickCounter == null) {
                    clickCounter = new AdDailyCounter(AppContextHolder.getInstance().getAppContext(), CLICK_TIME_KEY, CLICK_COUNT_KEY);
                    clickCounter.setThreshold(10);
                }
            }
        }

        return clickCounter;
    }

    public static final AdDailyCounter getShownCounter() {
        if (shownCounter == null) {
            synchronized (AdDailyCounter.class) {
                if (shownCounter == null) {
                    // Threshold is set on a local before publishing, so other threads never see
                    // this counter with the default threshold.
                    AdDailyCounter counter = new AdDailyCounter(AppContextHolder.getInstance().getAppContext(), SHOWN_TIME_KEY, SHOWN_COUNT_KEY);
                    counter.setThreshold(15);
                    shownCounter = counter;
                }
            }
        }
        return shownCounter;
    }
}
