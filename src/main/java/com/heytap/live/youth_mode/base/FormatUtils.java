/*
 * Formats counts, video sizes, durations and millisecond timestamps into display strings, reading
 * text from app resources through AppContextHolder and StringFormatUtils. The two date paths
 * connect: convertDate(long) renders a timestamp as yyyyMMdd and hands it to convertDate(String),
 * which parses it back to choose between the "today", "yesterday" and yyyy-MM-dd labels. Every
 * method is static and builds its own SimpleDateFormat on each call, so nothing is shared between
 * callers.
 */
package com.heytap.live.youth_mode.base;

import android.annotation.SuppressLint;

import com.heytap.yoli.app_instance.AppContextHolder;
import com.heytap.live.plugin.youthmode.R;

import java.math.BigDecimal;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * Description:视频 格式转换类
 */
public class FormatUtils {
    private static final String VideoConfigKey = "VideoCommonConfig";
    private static final String SourceIconKey = "sourceIcon";

    /**
     * Splits a second count into minutes and seconds, both zero-padded; 125 gives "02:05", and
     * minutes are not capped at 59, so 3725 gives "62:05".
     */
    public static String timeFormate(int allTime) {
        int m = (allTime / 60);
        int s = (allTime % 60);

        return String.format(Locale.getDefault(), "%02d:%02d", m, s);
    }

    /**
     * Data format conversion
     *
     * @param cnt long
     * @return String formatCount
     */
    public static String formatCount(long cnt) {
        String currentCountry = Locale.getDefault().getCountry();
        // Locales with country CN or TW group by ten thousand with a "W" suffix; all others group
        // by thousand with "K".
        boolean unit = "CN".equals(currentCountry) || "TW".equals(currentCountry);
        if (unit) {
            long cntTmp = 1;
            if (cnt >= 10000L) {
                // Integer division truncates, so 25600 becomes "2W" here or "25K" in the other
                // branch; values under the threshold, including negatives, are printed as they
                // are.
                cntTmp = cnt / 10000L;
            }
            return cnt >= 10000L ? cntTmp + "W" : cnt + "";
        } else {
            long cntTmp = 1;
            if (cnt >= 1000L) {
                cntTmp = cnt / 1000L;
            }
            return cnt >= 1000L ? cntTmp + "K" : cnt + "";
        }
    }

    /**
     * 视频大小格式转换
     *
     * @param networkStatus int
     * @param videoSize     long
     * @return String videoSize
     */

    public static String videoSize(int networkStatus, long videoSize) {
        // A zero status together with a zero size selects the tip string that takes no arguments;
        // a zero size with any other status passes the status into the other tip.
        if (networkStatus == 0 && videoSize == 0) {
            return AppContextHolder.getInstance().getAppContext().getResources().getString(R.string.live_mobile_network_tip2);
        }
        if (videoSize == 0) {
            return StringFormatUtils.getString(AppContextHolder.getInstance().getAppContext(), R.string.live_mobile_network_tip, networkStatus);
        }
        BigDecimal bigSize = new BigDecimal(videoSize);
        BigDecimal bigBufmeSize = new BigDecimal(1048576);//byte转换成MB单位
        // Bytes are divided by 1048576 (2^20) to give MB, kept to 2 decimals with rounding mode 4
        // (half-up); 1572864 bytes gives 1.50.
        BigDecimal size = bigSize.divide(bigBufmeSize, 2, 4);
        return StringFormatUtils.getString(AppContextHolder.getInstance().getAppContext(), R.string.live_mobile_network_tip3, size.doubleValue());
    }

    /**
     * Data format conversion
     *
     * @param like_cnt int
     * @return String likeCnt
     */
    public static String likeCnt(int like_cnt) {
        return like_cnt + "";
    }

    /**
     * Data format conversion
     *
     * @param comments_cnt int
     * @return String commentCnt
     */
    public static String commentCnt(int comments_cnt) {
        return comments_cnt + "";
    }

    /**
     * 毫秒==》yyyyMMdd
     */
    public static String convertStrDate(long milliseconds) {
        Date date = new Date(milliseconds);
        // Uses the default locale and time zone, so the same timestamp can give a different day on
        // devices in different zones.
        SimpleDateFormat record_formatter = new SimpleDateFormat("yyyyMMdd", Locale.getDefault());
        return record_formatter.format(date);

    }

    /**
     * 毫秒==》今天/昨天/yyyy-MM-dd
     */
    public static String convertDate(long milliseconds) {
        Date date = new Date(milliseconds);
        SimpleDateFormat record_formatter = new SimpleDateFormat("yyyyMMdd", Locale.getDefault());
        // Goes through the string form so that the today/yesterday logic lives only in
        // convertDate(String).
        return convertDate(record_formatter.format(date));

    }

    /**
     * 毫秒==》yyyy-MM-dd HH:mm:ss
     */
    @SuppressLint("SimpleDateFormat")
    public static String convertTotalDate(long milliseconds) {
        Date date = new Date(milliseconds);
        // Built without a Locale, which the lint suppression above allows; the pattern uses digits
        // only.
        SimpleDateFormat record_formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        return record_formatter.format(date);
    }

    /**
     * 毫秒==》HH:mm
     */
    @SuppressLint("SimpleDateFormat")
    public static String convertHourMinDate(long milliseconds) {
        Date date = new Date(milliseconds);
        SimpleDateFormat record_formatter = new SimpleDateFormat("HH:mm");
        return record_formatter.format(date);
    }

    /**
     * 播放记录 历史记录 时间
     * 当天==》今天
     * 前一天==》昨天
     * yyyyMMdd==》yyyy-MM-dd
     */
    public static String convertDate(String dateStr) {
        SimpleDateFormat formatter = new SimpleDateFormat("yyyyMMdd", Locale.getDefault());
        SimpleDateFormat formatter2 = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
        String date;
        Date tmpDate = null;

        Date curDate = new Date(System.currentTimeMillis());//获取当前时间
        try {
            // On a parse failure the stack trace is printed, tmpDate stays null and the input
            // string is returned unchanged below.
            tmpDate = formatter.parse(dateStr);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        if (tmpDate == null) {
            return dateStr;
        }
        Calendar curCal = Calendar.getInstance();
        curCal.setTime(curDate);
        int curYear = curCal.get(Calendar.YEAR);
        int curMonth = curCal.get(Calendar.MONTH);
        int curDay = curCal.get(Calendar.DATE);

        Calendar cal = Calendar.getInstance();
        cal.setTime(tmpDate);
        int year = cal.get(Calendar.YEAR);
        int month = cal.get(Calendar.MONTH);
        int day = cal.get(Calendar.DATE);


        // Today and yesterday are recognised only within the same year and month, so the last day
        // of the previous month, seen on the 1st, falls through to the yyyy-MM-dd form.
        if (year == curYear && month == curMonth) {
            if (day == curDay) {
                date = AppContextHolder.getInstance().getAppContext().getResources().getString(R.string.live_history_today);
                return date;
            } else if (day + 1 == curDay) {
                date = AppContextHolder.getInstance().getAppContext().getResources().getString(R.string.live_history_yestoday);
                return date;
            }
        }
        date = formatter2.format(tmpDate);
        return date;
    }

}
