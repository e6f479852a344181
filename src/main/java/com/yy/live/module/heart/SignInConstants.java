/*
 * Keys for sign-in bundle and stored values, plus SignDate, a calendar day held as year, month and
 * day in the GMT+8 zone. A SignDate is built from the current time or from a yyyyMMdd string,
 * formats back to that pattern, and orders by year, then month, then day.
 */
package com.yy.live.module.heart;

import com.yy.mobile.util.DateUtils2;
import com.yy.mobile.util.log.MLog;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.TimeZone;

public class SignInConstants {
    private static final String TAG = "SignInTipsController";
    public static final String BUNDLE_KEY_SERVER_TIME = "bundle_key_server_time";
    public static final String BUNDLE_KEY_CLIENT_TIME = "bundle_key_client_time";
    public static final String BUNDLE_KEY_IS_SIGNED = "bundle_key_is_signed";
    public static final String ACTION_DO_SIGN_SUCCESS = "action_do_sign_success";
    public static final String EXTRA_KEY_SIGN_DATA = "EXTRA_KEY_SIGN_DATA";

    public static final String SIGN_SERVER_TIME_KEY = "sign_server_time";
    public static final String SIGN_CLIENT_TIME_KEY = "sign_client_time";
    public static final String SIGN_IS_SIGNED_KEY = "sign_is_signed";
    public static final String SIGN_GIFT_COUNT_KEY = "sign_gift_count";

    /**
     * 签到日期，封装了一些通用的日期的计算
     */
    public static class SignDate implements Comparable<SignDate> {

        public static final String FORMAT = "yyyyMMdd";

        /**
         * 年
         */
        int year;
        /**
         * 月
         */
        int month;
        /**
         * 日
         */
        int day;


        public SignDate() {
            initDate(null);
        }

        /**
         * A null or unparsable string leaves year, month and day at 0, so getFormatString then
         * yields 00000 and the date sorts before any real one.
         */
        public SignDate(String formatString) {
            if (formatString != null) {
                SimpleDateFormat sdf = DateUtils2.getSimpleDateFormat(FORMAT);
                try {
                    Date date = sdf.parse(formatString);
                    initDate(date);
                } catch (ParseException e) {
                    MLog.error(TAG, "yyyyMMdd transform error and formatString=" + formatString);
                }
            }
        }

        /**
         * 获取yyyyMMdd的字符串
         */
        public String getFormatString() {
            // Month and day are zero-padded to two digits, so month 3 and day 5 give 0305; the
            // year is printed unpadded.
            return String.format("%d%02d%02d", year, month, day);
        }

        /**
         * 初始化
         * @param date 如果date为null则是设置为当前的日期
         */
        private void initDate(Date date) {
            // 获取时区的Calendar
            Calendar calendar = Calendar.getInstance();
            // Fields are read in GMT+8, so the same instant gives the GMT+8 calendar day whatever
            // the device zone.
            calendar.setTimeZone(TimeZone.getTimeZone("GMT+8"));
            if(date != null){
                calendar.setTime(date);
            }
            year = calendar.get(Calendar.YEAR);
            // Calendar.MONTH is zero-based, so 1 is added to store months as 1 to 12.
            month = calendar.get(Calendar.MONTH) + 1;
            day = calendar.get(Calendar.DAY_OF_MONTH);
        }


        @Override
        public int compareTo(SignDate o) {
            if(o == null){
                // A null argument counts as greater, so this date sorts before null.
                return -1;
            }
            if(year != o.year){
                // Results are differences, so only their sign matters; months 3 and 5 in the same
                // year give -2.
                return year - o.year;
            }
            if(month != o.month){
                return month - o.month;
            }
            return day - o.day;
        }

        /**
         * 跟当前系统时间的日期比较
         */
        public int compareToToday() {
            // Negative means before today's GMT+8 date, 0 means today, and positive means after.
            return compareTo(new SignDate());
        }
    }
}
