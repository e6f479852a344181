/*
 * Turns a timestamp into a relative news label (just now, N minutes, N hours, today, yesterday or
 * a dated form) built from string resources. One shared instance, made on the app context, holds
 * eight TimeRange slots. Each getTimeText call first recomputes their bounds from the current
 * clock. It then points the shared calendar at the timestamp and returns the text of the first
 * slot whose half-open [start, end) interval contains it. Today's midnight bounds are cached and
 * only recomputed when the clock leaves them.
 */
package com.heytap.yoli.utils;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.Resources;
import android.text.format.DateUtils;

import com.heytap.yoli.R;
import com.heytap.yoli.app_instance.AppContextHolder;
import com.heytap.yoli.small.detail.ui.praiseEffect.MathUtils;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.Locale;

public class NewsTimeText {

    public static final String TAG = "NewsTimeTextSource";
    @SuppressLint("StaticFieldLeak")
    private static volatile NewsTimeText instance;
    private final Context mContext;

    /**
     * Double-checked locking on the volatile field builds a single instance; the context argument
     * goes unused, and the instance takes the application context from AppContextHolder.
     */
    public static NewsTimeText getInstance(Context context) {
        if (instance == null) {
            synchronized (NewsTimeText.class) {
                if (instance == null) {
                    instance = new NewsTimeText(AppContextHolder.getInstance().getAppContext());
                }
            }
        }
        return instance;
    }

    /**
     * Type constants double as indexes into ranges and RANGE_NAMES, and their order is the order
     * getTimeText tests the slots in, so earlier slots win where intervals overlap.
     */
    private static final int TYPE_POST = 0;
    private static final int TYPE_TODAY_POST = 1;
    private static final int TYPE_JUST_NOW = 2;
    private static final int TYPE_MINUTES = 3;
    private static final int TYPE_HOURS = 4;
    private static final int TYPE_TODAY = 5;
    private static final int TYPE_YESTERDAY = 6;
    private static final int TYPE_MORE_DAYS = 7;
    private static final int TYPE_COUNT = 8;
    private static final String[] RANGE_NAMES = {
        "POST",
        "TODAY_POST",
        "JUST NOW",
        "MINUTES",
        "HOURS",
        "TODAY",
        "YESTERDAY",
        "MORE DAYS"
    };

    private final TimeRange[] ranges = new TimeRange[TYPE_COUNT];
    /**
     * now is the clock read at the last update; [todayStart, todayEnd) is the cached local day in
     * milliseconds.
     */
    private long now;
    private long todayEnd;
    private long todayStart;
    private final SimpleDateFormat formatter;
    /**
     * Scratch calendar shared by two steps: updateTimeRanges uses it to find midnight, then
     * getTimeText points it at the timestamp that TimeRange formats, so that order must hold.
     */
    private final GregorianCalendar calendar;
    /**
     * Kept apart from calendar so toString output does not move the calendar that getTimeText
     * formats.
     */
    private final GregorianCalendar formatCalendar;

    @SuppressLint("SimpleDateFormat")
    private class TimeRange {

        private final int type;
        private final String pattern;
        private final SimpleDateFormat format;
        long start;
        long end;

        public TimeRange(final int type, String pattern, SimpleDateFormat format) {
            this.type = type;
            this.pattern = pattern;
            this.format = format;
        }

        /**
         * The dated cases format the shared calendar, which getTimeText set to time just before;
         * only the minute and hour cases read the time argument.
         */
        public String getTimeText(long time) {
            switch (this.type) {
                case TYPE_POST:
                    return format.format(calendar.getTime());
                case TYPE_TODAY_POST:
                    return format.format(calendar.getTime());
                case TYPE_JUST_NOW:
                    return pattern;
                case TYPE_YESTERDAY:
                    return format.format(calendar.getTime());
                case TYPE_MINUTES:
                    // Example: a time 150,000 ms before now gives 150000 / 60000 = 2, which goes
                    // to MathUtils.range with bounds 1 and 59 before being formatted into the
                    // pattern.
                    int minutes = (int) ((now - time) / (DateUtils.MINUTE_IN_MILLIS));
                    minutes = MathUtils.range(minutes, 1, 59);
                    return String.format(pattern, minutes);
                case TYPE_HOURS:
                    // Example: 2.5 hours back gives 9,000,000 / 3,600,000 = 2 by integer division;
                    // the HOURS slot spans one to four hours back, hence bounds 1 and 3.
                    int hours = (int) ((now - time) / (DateUtils.HOUR_IN_MILLIS));
                    hours = MathUtils.range(hours, 1, 3);
                    return String.format(pattern, hours);
                case TYPE_TODAY:
                    return format.format(calendar.getTime());
                case TYPE_MORE_DAYS:
                    return format.format(calendar.getTime());
                default:
                    return "";
            }

        }
    }

    public NewsTimeText(Context context) {
        mContext = context;
        calendar = new GregorianCalendar();
        formatCalendar = new GregorianCalendar();
        formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA);

        // Each slot first tries the regular strings; if building it throws, for example when a
        // string is not a valid SimpleDateFormat pattern, it is rebuilt from the _no_translate
        // strings.
        for (int i = 0; i < TYPE_COUNT; ++i) {
            try {
                ranges[i] = create(i, false);
            } catch (Exception e) {
                ranges[i] = create(i, true);
            }
        }

        initialize();
    }

    private void initialize() {
        now = System.currentTimeMillis();
        // Zeroing the cached day leaves now at or past todayEnd, so updateTimeRanges computes
        // today's bounds at once.
        todayStart = 0L;
        todayEnd = 0L;
        updateTimeRanges();
    }

    private void updateTimeRanges() {
        now = System.currentTimeMillis();
        // Midnight is recomputed only when now falls outside [todayStart, todayEnd), as after the
        // date changes or the clock is set back.
        if (todayStart > now || now >= todayEnd) {
            calendar.setTimeInMillis(now);
            int year = calendar.get(Calendar.YEAR);
            int month = calendar.get(Calendar.MONTH);
            int dayOfMonth = calendar.get(Calendar.DAY_OF_MONTH);
            // Zeroing hour, minute, second and then milliseconds gives local midnight; todayEnd is
            // that plus 24 hours.
            calendar.set(year, month, dayOfMonth, 0, 0, 0);
            calendar.set(Calendar.MILLISECOND, 0);
            todayStart = calendar.getTimeInMillis();
            todayEnd = todayStart + DateUtils.DAY_IN_MILLIS;
        }
        updateTimeRangeImpl();
    }

    private void updateTimeRangeImpl() {
        // Intervals from future to past are POST [todayEnd, MAX), TODAY_POST [now+2min, todayEnd),
        // JUST_NOW [now-1min, now+2min), MINUTES [now-1h, now-1min), HOURS [now-4h, now-1h), TODAY
        // [todayStart, now-4h), YESTERDAY [todayStart-1day, todayStart) and MORE_DAYS [MIN,
        // todayStart-1day). Near midnight some are empty or overlap, and the first-match order
        // settles it. Example: at 02:00 TODAY is [00:00, 22:00 yesterday), which is empty, so
        // 23:30 yesterday lands in HOURS.
        ranges[TYPE_POST].start = todayEnd;
        ranges[TYPE_POST].end = Long.MAX_VALUE;

        ranges[TYPE_TODAY_POST].start = now + DateUtils.MINUTE_IN_MILLIS * 2;
        // ranges[0] is the POST slot, so this interval ends at todayEnd.
        ranges[TYPE_TODAY_POST].end = ranges[0].start;

        ranges[TYPE_JUST_NOW].start = now - DateUtils.MINUTE_IN_MILLIS;
        ranges[TYPE_JUST_NOW].end = now + DateUtils.MINUTE_IN_MILLIS * 2;

        ranges[TYPE_MINUTES].start = now - DateUtils.HOUR_IN_MILLIS;
        ranges[TYPE_MINUTES].end = ranges[TYPE_JUST_NOW].start;

        ranges[TYPE_HOURS].start = now - DateUtils.HOUR_IN_MILLIS * 4;
        ranges[TYPE_HOURS].end = ranges[TYPE_MINUTES].start;

        ranges[TYPE_TODAY].start = todayStart;
        ranges[TYPE_TODAY].end = ranges[TYPE_HOURS].start;

        ranges[TYPE_YESTERDAY].start = todayStart - DateUtils.DAY_IN_MILLIS;
        ranges[TYPE_YESTERDAY].end = ranges[TYPE_TODAY].start;

        ranges[TYPE_MORE_DAYS].start = Long.MIN_VALUE;
        ranges[TYPE_MORE_DAYS].end = ranges[TYPE_YESTERDAY].start;
    }

    /**
     * Multiplying by 1000L keeps the product in long; 1,700,000,000 seconds times int 1000 would
     * overflow int.
     */
    public String getTimeTextSec(final int time) {
        return getTimeText(time * 1000L);
    }

    public String getTimeText(final long time) {
        // Bounds are refreshed before calendar is set to time, because updateTimeRanges also
        // writes calendar.
        updateTimeRanges();

        calendar.setTimeInMillis(time);
        for (TimeRange r : ranges) {
            if (r.start <= time && time < r.end) {
                return r.getTimeText(time);
            }
        }

        // The eight intervals chain end to start from Long.MIN_VALUE to Long.MAX_VALUE, so only a
        // time equal to Long.MAX_VALUE reaches here.
        return "";
    }

    /**
     * Reads one type's string, taking the _no_translate resource when translated is true. The
     * dated types wrap it in a SimpleDateFormat, which throws IllegalArgumentException on a
     * malformed pattern that the constructor's fallback catches. JUST_NOW keeps plain text,
     * MINUTES and HOURS keep String.format patterns, and TODAY_POST and TODAY read the same
     * strings.
     */
    private TimeRange create(int type, boolean translated) {
        Resources res = mContext.getResources();
        String pattern = null;
        SimpleDateFormat format = null;

        switch (type) {
            case TYPE_POST:
                pattern = res.getString(!translated ? R.string.news_time_post : R.string.news_time_post_no_translate);
                format = new SimpleDateFormat(pattern, Locale.CHINA);
                break;
            case TYPE_TODAY_POST:
                pattern = res.getString(!translated ? R.string.news_time_today : R.string.news_time_today_no_translate);
                format = new SimpleDateFormat(pattern, Locale.CHINA);
                break;
            case TYPE_JUST_NOW:
                pattern = res.getString(!translated ? R.string.news_time_just_now : R.string.news_time_just_now_no_translate);
                break;
            case TYPE_MINUTES:
                pattern = res.getString(!translated ? R.string.news_time_minutes : R.string.news_time_minutes_no_translate);
                break;
            case TYPE_HOURS:
                pattern = res.getString(!translated ? R.string.news_time_hours : R.string.news_time_hours_no_translate);
                break;
            case TYPE_TODAY:
                pattern = res.getString(!translated ? R.string.news_time_today : R.string.news_time_today_no_translate);
                format = new SimpleDateFormat(pattern, Locale.CHINA);
                break;
            case TYPE_YESTERDAY:
                pattern = res.getString(!translated ? R.string.news_time_yesterday : R.string.news_time_yesterday_no_translate);
                format = new SimpleDateFormat(pattern, Locale.CHINA);
                break;
            case TYPE_MORE_DAYS:
                pattern = res.getString(!translated ? R.string.news_time_more_days : R.string.news_time_more_days_no_translate);
                format = new SimpleDateFormat(pattern, Locale.CHINA);
                break;
            default:
                throw new IllegalStateException();
        }

        return new TimeRange(type, pattern, format);
    }

    @Override
    public String toString() {
        // Lists slots from MORE_DAYS down to POST, oldest to newest, as NAME[start, end] with
        // local date-times; the bounds shown are those of the last update and are not refreshed
        // here.
        StringBuilder builder = new StringBuilder();
        builder.append("Ranges{");

        builder.append(getTimeRangeDescription(7));
        for (int i = 6; i >= 0; --i) {
            builder.append(", ");
            builder.append(getTimeRangeDescription(i));
        }
        builder.append("}");
        return builder.toString();
    }

    private String getTimeRangeDescription(int rangeIndex) {
        TimeRange r = ranges[rangeIndex];

        return String.format("%s[%s, %s]",
            RANGE_NAMES[rangeIndex],
            getTimeStampDescription(r.start),
            getTimeStampDescription(r.end));
    }

    private String getTimeStampDescription(long timestamp) {
        // The open-ended bounds print as MIN and MAX instead of a formatted date.
        if (timestamp == Long.MIN_VALUE) {
            return "MIN";
        } else if (timestamp == Long.MAX_VALUE) {
            return "MAX";
        }

        formatCalendar.setTimeInMillis(timestamp);
        return formatter.format(formatCalendar.getTime());
    }
}
