/*
 * Turns raw video numbers and timestamps into display strings: durations as mm:ss, view, like and
 * comment counts, file sizes in MB inside network tips, and dates as today or yesterday labels or
 * fixed patterns. Resource strings come through the application context held by AppContextHolder,
 * which must be set before those methods run. watchTimes takes its number and unit from
 * VideoDisplayUtils, while formatCount applies its own locale rule. getPublisherIconUrl reads a
 * JSON object from server config.
 */
package com.heytap.mid_kit.common.utils;

import android.annotation.SuppressLint;
import android.text.TextUtils;

import com.heytap.browser.video.common.R;
import com.heytap.mid_kit.common.config.ServerConfigManager;
import com.heytap.yoli.app_instance.AppContextHolder;
import com.heytap.yoli.utils.StringFormatUtils;

import java.math.BigDecimal;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 视频数据格式化辅助类
 */
public class VideoFormatUtils {
    private static final String VIDEO_COMMON_CONFIG = "VideoCommonConfig";
    private static final String SOURCE_ICON_KEY = "sourceIcon";

    /**
     * 格式化视频时长
     * @return 如: 00:30
     */
    public static String timeFormate(int duration){
        // There is no hour field: 3725 seconds gives 62 minutes and 5 seconds, shown as "62:05".
        int minute = duration / 60;
        int second = duration % 60;
        return String.format(Locale.getDefault(), "%02d:%02d", minute, second);
    }

    public static String watchTimes(int count) {
        // Number and unit are joined with no space between them.
        return VideoFormatUtils.toStrCnt(count) + VideoFormatUtils.toStrCntUnit(count);
    }

    public static String toStrCnt(int count) {
        return VideoDisplayUtils.toStrCnt(count);
    }

    public static String toStrCntUnit(int count) {
        return VideoDisplayUtils.toStrCntUnit(count);
    }

    public static String formatCount(long count) {
        // Only the country of the default locale picks the unit. Counts below the threshold are
        // shown as they are. CN and TW divide larger counts by 10000 and append num_unit; all
        // others divide by 1000 and append "K". Division truncates, so 25999 in CN gives 2.
        switch (Locale.getDefault().getCountry()) {
            case "CN":
            case "TW":
                if (count < 10000L) {
                    return String.valueOf(count);
                }
                return count / 10000L + " " + AppContextHolder.getInstance().getAppContext().getResources().getString(R.string.num_unit);
            default:
                return count >= 1000L ? count / 1000L + "K" : String.valueOf(count);
        }
    }

    /**
     * 转换视频大小为字符串
     * @param videoSize 视频大小（字节），为0时不显示具体大小
     */
    public static String videoSize(int type, long videoSize) {
        // Type 0 with an unknown size uses the plain tip; any other type with size 0 has the type
        // formatted into its tip.
        if(type == 0 && videoSize == 0){
            return AppContextHolder.getInstance().getAppContext().getResources().getString(R.string.mobile_network_tip2);
        }else if(videoSize == 0){
            return StringFormatUtils.getString(AppContextHolder.getInstance().getAppContext(), R.string.mobile_network_tip, type);
        }else{
            // Divides by 1048576 and rounds half up to two decimals: 1572864 bytes gives 1.50,
            // passed on as the double 1.5.
            BigDecimal bigResult = new BigDecimal(videoSize).divide(new BigDecimal(1024 * 1024), 2, BigDecimal.ROUND_HALF_UP);
            return StringFormatUtils.getString(AppContextHolder.getInstance().getAppContext(), R.string.mobile_network_tip3, bigResult.doubleValue());
        }

    }

    public static String likeCnt(int like) {
        // The raw number with no scaling, unlike watchTimes.
        return like + "";
    }

    public static String commentCnt(int comment) {
        return comment + "";
    }

    public static String convertStrDate(final long milliseconds) {
        Date date = new Date(milliseconds);
        // Day precision in the default locale and time zone, for example "20240101"-style digits
        // with no separators.
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyyMMdd", Locale.getDefault());
        return dateFormat.format(date);
    }

    /**
     * 将毫秒转换为年月日
     */
    public static String convertDate(final long milliseconds) {
        Date date = new Date(milliseconds);
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyyMMdd", Locale.getDefault());
        // Formats to yyyyMMdd and parses again in convertDate(String), so both overloads share the
        // today and yesterday labels.
        return convertDate(dateFormat.format(date));
    }

    @SuppressLint("SimpleDateFormat")
    public static String convertTotalDate(final long milliseconds) {
        Date date = new Date(milliseconds);
        // Uses the device time zone: 0 gives "1970-01-01 08:00:00" on a device set to UTC+8.
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        return dateFormat.format(date);
    }

    @SuppressLint("SimpleDateFormat")
    public static String convertHourMinDate(final long milliseconds) {
        Date date = new Date(milliseconds);
        // 24-hour clock with the date dropped.
        SimpleDateFormat dateFormat = new SimpleDateFormat("HH:mm");
        return dateFormat.format(date);
    }

    public static String convertDate(String originDataStr) {
        SimpleDateFormat formatDate = new SimpleDateFormat("yyyyMMdd", Locale.getDefault());
        SimpleDateFormat simpleDateFormatDate = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
        Date date = new Date(System.currentTimeMillis());
        try {
            Date originDate = formatDate.parse(originDataStr);
            Calendar calendar = Calendar.getInstance();
            calendar.setTime(date);
            int currYear = calendar.get(Calendar.YEAR);
            int currMonth = calendar.get(Calendar.MONTH);
            int currDay = calendar.get(Calendar.DAY_OF_MONTH);
            calendar.setTime(originDate);
            int originYear = calendar.get(Calendar.YEAR);
            int originMonth = calendar.get(Calendar.MONTH);
            int originDay = calendar.get(Calendar.DAY_OF_MONTH);
            // Today and yesterday are labelled only when year and month match the current date;
            // yesterday means the day number is exactly one less.
            if (originYear == currYear && originMonth == currMonth) {
                if (originDay == currDay) {
                    return AppContextHolder.getInstance().getAppContext().getResources().getString(R.string.history_today);
                } else if (originDay + 1 == currDay) {
                    return AppContextHolder.getInstance().getAppContext().getResources().getString(R.string.history_yestoday);
                }
            }
            // Any other parsed day is rewritten as yyyy-MM-dd.
            originDataStr = simpleDateFormatDate.format(originDate);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return originDataStr;
    }

    @Deprecated
    public static String getPublisherIconUrl(String userId) {
        if (TextUtils.isEmpty(userId)) {
            return null;
        }
        // The config value is read as a JSON object whose sourceIcon entry maps user ids to
        // strings.
        String strConfigValue = ServerConfigManager.getInstance(AppContextHolder.getInstance().getAppContext()).getConfigValue(VIDEO_COMMON_CONFIG);
        if (StringUtils.isEmpty(strConfigValue)) {
            return null;
        }
        try {
            JSONObject objConfigValue = new JSONObject(strConfigValue);
            JSONObject objSourceIcon = objConfigValue.optJSONObject(SOURCE_ICON_KEY);
            if (objSourceIcon != null) {
                // optString gives "" when the user id has no entry, so callers get an empty
                // string, not null, in that case.
                return objSourceIcon.optString(userId);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // null covers a missing sourceIcon object and JSON that fails to parse.
        return null;
    }
}
