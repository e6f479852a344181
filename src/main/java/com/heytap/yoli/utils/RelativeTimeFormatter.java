/*
 * Turns an epoch-millisecond timestamp into relative display text. Eight TimeRange buckets, one
 * per type, are built once from string resources in the constructor. Before each format call,
 * refreshBounds re-reads the clock, recomputes midnight only when the current day has been left,
 * and rewrites every bucket's bounds around now. format then returns the text of the first bucket,
 * in array order, whose half-open [start, end) holds the timestamp. The calendar field is shared
 * between computing the bounds and the buckets' date formatting, so the order of these steps
 * matters.
 */
package com.heytap.yoli.utils;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.Resources;

import com.heytap.yoli.R;
import com.heytap.yoli.app_instance.AppContextHolder;
import com.heytap.yoli.small.detail.ui.praiseEffect.MathUtils;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.Locale;

public class RelativeTimeFormatter {
    public static final String TAG = "NewsTimeTextSource";

    /**
     * Type constants double as indexes into ranges and TYPE_LABELS, and their order is the match
     * priority used by format.
     */
    private static final int TYPE_COUNT = 8;
    private static final int TYPE_POST = 0;
    private static final int TYPE_TODAY_POST = 1;
    private static final int TYPE_JUST_NOW = 2;
    private static final int TYPE_MINUTES = 3;
    private static final int TYPE_HOURS = 4;
    private static final int TYPE_TODAY = 5;
    private static final int TYPE_YESTERDAY = 6;
    private static final int TYPE_MORE_DAYS = 7;

    private static final String[] TYPE_LABELS = {
            "POST", "TODAY_POST", "JUST NOW",
            "MINUTES", "HOURS", "TODAY", "YESTERDAY", "MORE DAYS"
    };

    /**
     * Holds the process-wide instance created by getInstance; the double-checked locking relies on
     * volatile so that a fully constructed object is seen.
     */
    @SuppressLint("StaticFieldLeak")
    private static volatile RelativeTimeFormatter sInstance;

    private final Context mContext;

    /**
     * calendar is used by refreshBounds to find midnight and by format as the value the date
     * buckets print; formatCalendar is kept separate so toString does not disturb it.
     */
    private final GregorianCalendar calendar, formatCalendar;
    private final SimpleDateFormat dateFormat;
    /**
     * now, todayStart and todayEnd are rewritten by refreshBounds; todayEnd is todayStart plus 24
     * hours and is exclusive.
     */
    private long now;
    private long todayStart;
    private long todayEnd;

    private final TimeRange[] ranges = new TimeRange[TYPE_COUNT];

    public RelativeTimeFormatter(Context context) {
        mContext = context;
        calendar = new GregorianCalendar();
        formatCalendar = new GregorianCalendar();
        dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA);
        // If a localized string cannot be loaded or is not a valid SimpleDateFormat pattern, the
        // bucket is rebuilt from its no_translate resource; an exception there propagates out of
        // the constructor.
        for (int i = 0; i < TYPE_COUNT; i++) {
            try {
                ranges[i] = createRange(i, false);
            } catch (Exception e) {
                ranges[i] = createRange(i, true);
            }
        }

        initialize();
    }

    /**
     * Returns the shared instance, building it on first use with the application context from
     * AppContextHolder.
     */
    public static RelativeTimeFormatter getInstance(Context context) {
        if (sInstance == null) {
            synchronized (RelativeTimeFormatter.class) {
                if (sInstance == null) {
                    sInstance = new RelativeTimeFormatter(AppContextHolder.getInstance().getAppContext());
                }
            }
        }

        return sInstance;
    }

    private void initialize() {
        now = System.currentTimeMillis();
        // Zero bounds make now >= todayEnd true, so refreshBounds computes midnight on this first
        // call.
        todayStart = 0;
        todayEnd = 0;
        refreshBounds();
    }

    private void refreshBounds() {
        now = System.currentTimeMillis();

        // Midnight is recomputed only when now has left [todayStart, todayEnd), such as after the
        // date changes or the clock moves back; otherwise the cached day is kept.
        if (todayStart > now || now >= todayEnd) {
            calendar.setTimeInMillis(now);
            // Keeps year, month and day in the default time zone and zeroes the time of day,
            // giving local midnight.
            calendar.set(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH),
                    calendar.get(Calendar.DATE), 0, 0, 0);
            calendar.set(Calendar.MILLISECOND, 0);
            todayStart = calendar.getTimeInMillis();
            todayEnd = todayStart + (24 * 60 * 60 * 1000);
        }

        // Bucket bounds depend on now, so they are rebuilt on every refresh even when the day is
        // unchanged.
        computeRanges();
    }

    /**
     * Chains the buckets so each end equals the next newer start, covering Long.MIN_VALUE to
     * Long.MAX_VALUE with no gaps. Some buckets can be empty. At 02:00 the hours bucket starts at
     * 22:00 yesterday, so today's bucket [00:00, 22:00 yesterday) matches nothing, and a 23:00
     * timestamp fits both hours and yesterday; format's array order makes hours win. At 23:59 the
     * just-now bucket reaches 00:01 and overlaps the post bucket, and post wins.
     */
    private void computeRanges() {
        TimeRange postRange = ranges[TYPE_POST];
        TimeRange today = ranges[TYPE_TODAY_POST];
        TimeRange justNowRange = ranges[TYPE_JUST_NOW];
        TimeRange minutesRange = ranges[TYPE_MINUTES];
        TimeRange hoursRange = ranges[TYPE_HOURS];
        TimeRange todayRange = ranges[TYPE_TODAY];
        TimeRange yesterdayRange = ranges[TYPE_YESTERDAY];
        TimeRange moreDaysRange = ranges[TYPE_MORE_DAYS];

        postRange.start = todayEnd;
        postRange.end = Long.MAX_VALUE;

        // Future times at least two minutes ahead but before the end of today.
        today.start = now + 2 * 60 * 1000;
        today.end = postRange.start;

        // From one minute in the past up to two minutes in the future.
        justNowRange.start = now - 1 * 60 * 1000;
        justNowRange.end = now + 2 * 60 * 1000;

        minutesRange.start = now - 60 * 60 * 1000;
        minutesRange.end = justNowRange.start;

        hoursRange.start = now - 4 * 60 * 60 * 1000;
        hoursRange.end = minutesRange.start;

        todayRange.start = todayStart;
        todayRange.end = hoursRange.start;

        yesterdayRange.start = todayStart - 24 * 60 * 60 * 1000;
        yesterdayRange.end = todayRange.start;

        moreDaysRange.start = Long.MIN_VALUE;
        moreDaysRange.end = yesterdayRange.start;
    }

    /**
     * Scales seconds to milliseconds with a long multiply, so large values do not overflow int,
     * and formats the result as an absolute timestamp.
     */
    public String formatSecondsAgo(int secondsAgo) {
        return format(secondsAgo * 1000L);
    }

    public String format(long timestamp) {
        // The refresh must come before setTimeInMillis because refreshBounds may also write
        // calendar; in the other order, the date buckets could print midnight instead of the
        // timestamp.
        refreshBounds();
        calendar.setTimeInMillis(timestamp);

        // The first match in array order wins, which settles overlaps between buckets. Only
        // Long.MAX_VALUE, the exclusive end of the post bucket, falls through to the empty string.
        for (TimeRange range : ranges) {
            if (range.start <= timestamp && timestamp < range.end) {
                return range.format(timestamp);
            }
        }
        return "";
    }

    /**
     * throwError selects the no_translate variant of each string. The just-now, minutes and hours
     * buckets keep the text alone, while the others also compile it as a SimpleDateFormat pattern
     * in Locale.CHINA; TYPE_TODAY_POST and TYPE_TODAY read the same resource. An unknown type
     * throws IllegalStateException.
     */
    private TimeRange createRange(int type, boolean throwError) {
        Resources res = mContext.getResources();
        String format;

        switch (type) {
            case TYPE_POST:
                format = res.getString(throwError ? R.string.news_time_post_no_translate : R.string.news_time_post);
                return new TimeRange(type, format, new SimpleDateFormat(
                        format, Locale.CHINA));
            case TYPE_TODAY_POST:
                format = res.getString(throwError ? R.string.news_time_today_no_translate : R.string.news_time_today);
                return new TimeRange(type, format, new SimpleDateFormat(
                        format, Locale.CHINA));
            case TYPE_JUST_NOW:
                format = res.getString(throwError ? R.string.news_time_just_now_no_translate : R.string.news_time_just_now);
                return new TimeRange(type, format, null);
            case TYPE_MINUTES:
                format = res.getString(throwError ? R.string.news_time_minutes_no_translate : R.string.news_time_minutes);
                return new TimeRange(type, format, null);
            case TYPE_HOURS:
                format = res.getString(throwError ? R.string.news_time_hours_no_translate : R.string.news_time_hours);
                return new TimeRange(type, format, null);
            case TYPE_TODAY:
                format = res.getString(throwError ? R.string.news_time_today_no_translate : R.string.news_time_today);
                return new TimeRange(type, format, new SimpleDateFormat(
                        format, Locale.CHINA));
            case TYPE_YESTERDAY:
                format = res.getString(throwError ? R.string.news_time_yesterday_no_translate : R.string.news_time_yesterday);
                return new TimeRange(type, format, new SimpleDateFormat(
                        format, Locale.CHINA));
            case TYPE_MORE_DAYS:
                format = res.getString(throwError ? R.string.news_time_more_days_no_translate : R.string.news_time_more_days);
                return new TimeRange(type, format, new SimpleDateFormat(
                        format, Locale.CHINA));
            default:
                throw new IllegalStateException();
        }
    }

    /**
     * Lists the buckets from oldest (index 7) to newest (index 0) as LABEL[start, end], starting
     * with MORE DAYS[MIN, ...] and ending with POST[..., MAX].
     */
    @Override
    public String toString() {
        StringBuilder buf = new StringBuilder();
        buf.append("Ranges{");
        buf.append(describeRange(7));
        for (int i = 6; i >= 0; i--) {
            buf.append(", ");
            buf.append(describeRange(i));
        }
        buf.append("}");
        return buf.toString();
    }

    private String describeRange(int index) {
        TimeRange range = ranges[index];
        return String.format("%s[%s, %s]",
                TYPE_LABELS[index],
                formatTime(range.start),
                formatTime(range.end)
        );
    }

    /**
     * The Long.MIN_VALUE and Long.MAX_VALUE sentinels print as MIN and MAX; other values use the
     * yyyy-MM-dd HH:mm:ss pattern through formatCalendar.
     */
    private String formatTime(long time) {
        if (time == Long.MIN_VALUE) {
            return "MIN";
        }
        if (time == Long.MAX_VALUE) {
            return "MAX";
        }
        formatCalendar.setTimeInMillis(time);
        return dateFormat.format(formatCalendar.getTime());
    }

    /**
     * An inner, non-static class, so format reads the outer now and calendar; start and end are
     * written by computeRanges and tested as [start, end) in the outer format.
     */
    @SuppressLint("SimpleDateFormat")
    private class TimeRange {
        private final int type;
        private final String text;
        /**
         * Null for the just-now, minutes and hours buckets, which only use text.
         */
        private final SimpleDateFormat format;
        long start;
        long end;

        public TimeRange(int type, String text, SimpleDateFormat format) {
            this.type = type;
            this.text = text;
            this.format = format;
        }

        /**
         * Date buckets print the outer calendar, which format set to the same timestamp, rather
         * than the argument; the minutes and hours buckets read the argument.
         */
        public String format(long timestamp) {
            switch (type) {
                case TYPE_POST:
                    return format.format(calendar.getTime());
                case TYPE_TODAY_POST:
                    return format.format(calendar.getTime());
                case TYPE_JUST_NOW:
                    return text;
                case TYPE_MINUTES: {
                    // Whole minutes elapsed, rounded down: a timestamp 150 seconds old gives 2.
                    // The value goes through MathUtils.range with bounds 1 and 59 before filling
                    // text.
                    int minutesAgo = (int) ((now - timestamp) / 60000L);
                    minutesAgo = MathUtils.range(minutesAgo, 1, 59);
                    return String.format(text, minutesAgo);
                }
                case TYPE_HOURS: {
                    // Whole hours elapsed, rounded down: 3 h 59 min ago gives 3. The value is
                    // passed through MathUtils.range with bounds 1 and 3.
                    int hoursAgo = (int) ((now - timestamp) / (3600 * 1000L));
                    hoursAgo = MathUtils.range(hoursAgo, 1, 3);
                    return String.format(text, hoursAgo);
                }
                case TYPE_TODAY:
                    return format.format(calendar.getTime());
                case TYPE_YESTERDAY:
                    return format.format(calendar.getTime());
                case TYPE_MORE_DAYS:
                    return format.format(calendar.getTime());
                default:
                    return "";
            }
        }

    }
}
