/*
 * Groups unrelated helpers: day-boundary and date-label functions taking second or millisecond
 * timestamps, a Gson parse with a fallback value, a reflective FragmentManager debug switch, a
 * landscape check, and a privacy-consent flag tied to the app's version code. Consent is stored in
 * preferences and cached in a static field that both consent methods update, so reads after the
 * first skip preferences.
 */
package com.yy.mobile.ui.utils;

import android.text.format.DateUtils;
import android.util.Log;

import androidx.fragment.app.FragmentManager;

import com.google.gson.Gson;
import com.yy.mobile.config.BasicConfig;
import com.yy.mobile.util.VersionUtils;
import com.yy.mobile.util.log.MLog;
import com.yy.mobile.util.pref.CommonPref;

import java.lang.reflect.Field;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class MiscUtils {
    private static final String TAG = "MiscUtils";

    /**
     * @param timaStamp 秒级或毫秒级
     * @return 当天零点的秒级时间戳
     */
    public static long getSpecificDayStartTime(long timaStamp) {
        //如果没有填毫秒？
        if (String.valueOf(timaStamp).length() != String.valueOf(System.currentTimeMillis()).length()) {
            // Seconds vs milliseconds is guessed by digit count against the current time:
            // 1700000000 has 10 digits, not 13, so it is scaled to milliseconds.
            timaStamp = timaStamp * 1000L;
        }
        Calendar todayStart = Calendar.getInstance();
        todayStart.setTimeInMillis(timaStamp);
        todayStart.set(Calendar.HOUR_OF_DAY, 0);
        todayStart.set(Calendar.MINUTE, 0);
        todayStart.set(Calendar.SECOND, 0);
        // Milliseconds are not cleared, but integer division by 1000 drops them, giving local
        // midnight in seconds.
        return todayStart.getTimeInMillis() / 1000;
    }

    /**
     * 是否是今天，只能是毫秒级时间戳
     *
     * @param timeStamp
     * @return
     */
    public static boolean isToday(long timeStamp) {
        return timeStamp != 0 && DateUtils.isToday(timeStamp);
    }

    /**
     * 获取特定给日期的文字描述："今天"、“昨天”、“前天”、“yyyy.MM.dd”
     *
     * @param timeStamp 毫秒、秒都支持
     * @return
     */
    public static String getSpecialDate(long timeStamp) {
        long todayStart = getSpecificDayStartTime(System.currentTimeMillis());
        long dateStart = getSpecificDayStartTime(timeStamp);
        // Both values are local midnights in seconds, so dividing by 86,400 and subtracting counts
        // days: midnights 86,400 apart give 1, "昨天"; future dates give a negative diff and fall
        // through to the full date.
        long diff = (todayStart / (24 * 60 * 60)) - (dateStart / (24 * 60 * 60));
        if (diff == 0) {
            return "今天";
        }
        if (diff == 1) {
            return "昨天";
        }
        if (diff == 2) {
            return "前天";
        }
        //如果不是这几天，那么展示详细日期
        if (String.valueOf(System.currentTimeMillis()).length() != String.valueOf(timeStamp).length()) {
            // The argument itself is still unnormalised here, so the same digit-count check is
            // repeated before formatting.
            timeStamp = timeStamp * 1000L;
        }
        return dateFormatHolder.get().format(new Date(timeStamp));
    }


    private static ThreadLocal<SimpleDateFormat> dateFormatHolder = new ThreadLocal<SimpleDateFormat>() {

        // Overriding get() itself means each call builds a new formatter and nothing is kept per
        // thread.
        @Override
        public SimpleDateFormat get() {
            return new SimpleDateFormat("yyyy.MM.dd", Locale.getDefault());
        }
    };

    //获取前几天时间 时分秒是0 如今天是0天前
    public static long getTheDaysBeforeToday(int days) {
        Calendar c = Calendar.getInstance();
        c.add(Calendar.DATE, -(days));
        c.set(Calendar.HOUR_OF_DAY, 0);
        c.set(Calendar.MINUTE, 0);
        c.set(Calendar.SECOND, 0);
        // Returns milliseconds, unlike getSpecificDayStartTime: days 0 gives today's local
        // midnight, 1 gives yesterday's.
        c.set(Calendar.MILLISECOND, 0);
        return c.getTimeInMillis();
    }

    //有时返回的json 会因为是个其他值 而转换报错
    public static <T> T safeConvert(Gson gson, String json, Class<T> type, T returnValue) {
        T resultT = null;
        try {
            resultT = gson.fromJson(json, type);
        } catch (Throwable e) {
            MLog.error(TAG, "报错：" + e);
            resultT = returnValue;
        }
        return resultT;
    }


    /**
     * 打开FragmentMangerd的调试log
     */
    public static void openFragmentManagerLog(FragmentManager gFragmentManager) {
        //获取FragmentManager的class，通过反射设置其属性DEBUG为true
        Log.e(TAG, "页面变白bug测试，后续需要删除");
        Class fmClass;
        try {
            fmClass = gFragmentManager.getClass();
            Field f = fmClass.getDeclaredField("DEBUG");
            f.setAccessible(true);
            // A null target works only for a static field; getDeclaredField searches the runtime
            // class alone, not its superclasses.
            f.set(null, true);
        } catch (NoSuchFieldException e1) {
            e1.printStackTrace();
            Log.e(TAG, "错了?：" + e1);
        } catch (IllegalAccessException e1) {
            Log.e(TAG, "错了?：" + e1);

        }
    }

    // 检测是否全屏
    public static boolean isFullScreen() {
        android.content.res.Configuration configuration = BasicConfig.getInstance().getAppContext().getResources()
                .getConfiguration();
        boolean isLandscape = configuration.orientation == android.content.res.Configuration.ORIENTATION_LANDSCAPE;
        return isLandscape;
    }

    private static final String PRIVACY_VERSION_KEY = "YY_PRIVACY_VERSION";

    private static Boolean privacyAllowedCache = null;
    public static boolean isAllowPrivacy() {
        if (privacyAllowedCache != null) {
            return privacyAllowedCache.booleanValue();
        }

        int version = VersionUtils.getVersionCode(BasicConfig.getInstance().getAppContext());
        // Consent counts only for the current version code; after an upgrade the stored number
        // differs, so this is false until markAllowPrivacy runs again.
        boolean isAllow = CommonPref.getInstance().getInt(PRIVACY_VERSION_KEY, 0) == version;
        MLog.info(TAG, "isAllowPrivacy:$isAllowPrivacy version:" + version);
        privacyAllowedCache = isAllow;
        return isAllow;
    }

    public static void markAllowPrivacy() {
        int version = VersionUtils.getVersionCode(BasicConfig.getInstance().getAppContext());
        CommonPref.getInstance().putInt(PRIVACY_VERSION_KEY, version);
        privacyAllowedCache = true;
        MLog.info(TAG, "markAllowPrivacy version:" + version);
    }
}
