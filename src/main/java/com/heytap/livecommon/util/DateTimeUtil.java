/*
 * Formats durations, byte sizes and epoch-millisecond timestamps into display strings. Size and
 * relative-day texts come from app string resources fetched through the shared application
 * context, so those methods need AppContextHolder to hold a context before they run. Each call
 * builds its own SimpleDateFormat, so no formatter is shared between threads. The two convertDate
 * overloads chain: the long form renders yyyyMMdd and the String form turns that into today,
 * yesterday or yyyy-MM-dd.
 */
package com.heytap.livecommon.util;

import android.annotation.SuppressLint;

import com.heytap.yoli.app_instance.AppContextHolder;
import com.heytap.live.app_instance.util.StringFormatUtils;
import com.heytap.livecommon.R;

import java.math.BigDecimal;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * 时间、日期转换类
 */
public class DateTimeUtil {

    /**
     * 时间转换为mm：ss格式
     */
    public static String timeFormate(int length) {
        // Integer division splits seconds into whole minutes and a remainder, e.g. 125 gives 2 and
        // 5, shown as 02:05; minutes are not capped at 59, so 3700 seconds shows as 61:40.
        int min = length/60;
        int sec = length%60;
        return String.format(Locale.getDefault(),"%02d:%02d",min,sec);
    }

    /**
     * 视频时长/大小(MB)提示文案
     */
    public static String videoSize(int length,long byteSize) {
        // When both duration and size are zero, a fixed text is returned with no number in it.
        if (length == 0 && byteSize == 0){
            return AppContextHolder.getInstance().getAppContext().getResources().getString(R.string.live_mobile_network_tip2);
        }
        // With no byte size, the text is filled in with the duration instead.
        if (byteSize == 0 ){
            return StringFormatUtils.getString(AppContextHolder.getInstance().getAppContext(),
                    R.string.live_mobile_network_tip,length);
        }else {
            // Divides by 1048576 bytes per MB to two decimals, rounding half up, e.g. 5767168
            // bytes gives 5.50.
            BigDecimal result = (new BigDecimal(byteSize)).divide(new BigDecimal(1048576),2,BigDecimal.ROUND_HALF_UP);
            double size = result.doubleValue();
            return StringFormatUtils.getString(AppContextHolder.getInstance().getAppContext(),
                    R.string.live_mobile_network_tip3,size);
        }

    }

    /**
     * 点赞量
     */
    public static String likeCnt(int cnt) {
        // likeCnt and commentCnt return the plain decimal count, with no abbreviation of large
        // numbers.
        return cnt+"";
    }

    /**
     * 留言数
     */
    public static String commentCnt(int cnt) {
        return cnt+"";
    }



    /**
     * yyyyMMdd
     */
    public static String convertStrDate(long time) {
        Date date = new Date(time);
        // Eight digits, year then month then day with no separators, taken in the device's default
        // time zone.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMdd",Locale.getDefault());
        String strDate = sdf.format(date);
        return strDate;
    }

    /**
     * 今天 / 昨天 / yyyy-MM-dd
     */
    public static String convertDate(long time) {
        Date date = new Date(time);
        SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMdd",Locale.getDefault());
        // Formats to yyyyMMdd first and hands that to the String overload, so parsing and the
        // today/yesterday checks live in one place.
        return convertDate(sdf.format(date));
    }

    /**
     * yyyy-MM-dd HH:mm:ss
     */
    @SuppressLint("SimpleDateFormat")
    public static String convertTotalDate(long time) {
        Date date = new Date(time);
        // No locale is given here, so the default locale applies; HH is the 24-hour clock.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        return sdf.format(date);
    }

    /**
     * HH:mm
     */
    @SuppressLint("SimpleDateFormat")
    public static String convertHourMinDate(long time) {
        Date date = new Date(time);
        SimpleDateFormat sdf = new SimpleDateFormat("HH:mm");
        return sdf.format(date);
    }

    /**
     * yyyyMMdd 转为 今天 / 昨天 / yyyy-MM-dd，解析失败时返回原值
     */
    public static String convertDate(String date) {
        String result;
        SimpleDateFormat format = new SimpleDateFormat("yyyyMMdd",Locale.getDefault());
        SimpleDateFormat format2 = new SimpleDateFormat("yyyy-MM-dd",Locale.getDefault());
        Date nowDate = new Date(System.currentTimeMillis());
        try {
            // parse reads the yyyyMMdd digits from the start of the text; text it cannot read
            // throws ParseException, caught below.
            Date date1 = format.parse(date);
            Calendar calendar = Calendar.getInstance();
            calendar.setTime(nowDate);
            int nowYear = calendar.get(Calendar.YEAR);
            int nowMonth = calendar.get(Calendar.MONTH);
            int nowDay = calendar.get(Calendar.DAY_OF_MONTH);

            Calendar calendar2 = Calendar.getInstance();
            calendar2.setTime(date1);
            int year = calendar2.get(Calendar.YEAR);
            //西方的历法第一个月是0
            int month = calendar2.get(Calendar.MONTH);
            int day = calendar2.get(Calendar.DAY_OF_MONTH);

            // Dates older than yesterday fall through to yyyy-MM-dd, and so do future dates.
            Calendar yesterday = (Calendar) calendar.clone();
            // Cloning the current calendar and stepping back one day lets Calendar handle month
            // and year boundaries, so the first of a month compares against the last day of the
            // previous month.
            yesterday.add(Calendar.DAY_OF_MONTH, -1);
            // All three fields must match; comparing the day alone would treat the same day of
            // another month as today.
            if((year == nowYear) && (month == nowMonth) && (day == nowDay)){
                return AppContextHolder.getInstance().getAppContext().getResources().getString(R.string.live_history_today);
            } else if ((year == yesterday.get(Calendar.YEAR)) && (month == yesterday.get(Calendar.MONTH))
                    && (day == yesterday.get(Calendar.DAY_OF_MONTH))){
                return AppContextHolder.getInstance().getAppContext().getResources().getString(R.string.live_history_yestoday);
            }
            // Any other date, earlier or later, is rendered with dashes.
            result = format2.format(date1);

        } catch (ParseException e) {
            e.printStackTrace();
            result = date;
        }
        return result;
    }

}
