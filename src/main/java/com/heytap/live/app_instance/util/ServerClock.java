/*
 * Estimates server time as SystemClock.elapsedRealtime() plus a stored offset, so later changes to
 * the device clock do not move it. The offset starts from the device wall clock. syncSeconds
 * replaces it with a server value when the two differ by 20 seconds or more. Each change also
 * recomputes the cached local-time bounds of the current day, which isToday, beforeToday and
 * afterToday compare against.
 */
package com.heytap.live.app_instance.util;

import android.os.SystemClock;

import com.heytap.browser.yoli.log.LogFacade;

import java.util.Calendar;

/**
 * 系统时间偏移，同步用户本机时间与服务器时间偏差
 */
public class ServerClock {
    private static final String TAG = "TimeSyncAndDateChecker";

    private static ServerClock instance;

    // 服务器当前秒数 = SystemClock.elapsedRealtime() / 1000 + serverOffsetSeconds
    private long serverOffsetSeconds = 0;

    // 今天0点整的秒数
    long todayStartSeconds;
    // 明天0点整的秒数
    long tomorrowStartSeconds;

    public static ServerClock getInstance() {
        synchronized (ServerClock.class) {
            if (instance == null) {
                instance = new ServerClock();
            }
            return instance;
        }
    }

    private ServerClock() {
        serverOffsetSeconds = (System.currentTimeMillis() - SystemClock.elapsedRealtime()) / 1000;
        updateTodayStartTime();
    }

    public void syncSeconds(long seconds) {
        LogFacade.d(TAG, "syncSeconds " + seconds);
        // Example: with a stored offset of 1000, a new offset of 1015 gives delta 15 and is
        // ignored, while 1025 is applied.
        long newOffsetSeconds = seconds - SystemClock.elapsedRealtime() / 1000;
        long delta = (newOffsetSeconds - serverOffsetSeconds);
        if (delta < 20 && delta > -20) {
            // 偏差在20秒以内时不重新同步
            return;
        }

        serverOffsetSeconds = newOffsetSeconds;
        updateTodayStartTime();
    }

    public void updateTodayStartTime() {
        long nowSeconds = SystemClock.elapsedRealtime() / 1000 + serverOffsetSeconds;
        Calendar calendar = Calendar.getInstance();
        // nowSeconds * 1000 carries zero milliseconds, so clearing hour, minute and second yields
        // exact local midnight in the default time zone. Adding one day gives the next midnight.
        calendar.setTimeInMillis(nowSeconds * 1000);
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        todayStartSeconds = calendar.getTimeInMillis() / 1000;
        calendar.add(Calendar.DAY_OF_MONTH, 1);
        tomorrowStartSeconds = calendar.getTimeInMillis() / 1000;
    }

    /**
     * These checks use the cached bounds, which change only through syncSeconds,
     * updateTodayStartTime, or getTodayStartTime once midnight has passed.
     */
    public boolean isToday(long seconds) {
        return seconds >= todayStartSeconds && seconds < tomorrowStartSeconds;
    }

    public boolean beforeToday(long seconds) {
        return seconds < todayStartSeconds;
    }

    public boolean afterToday(long seconds) {
        return seconds >= tomorrowStartSeconds;
    }

    public boolean isInDuration(long startTime, long endTime) {
        long now = getServerSeconds();
        return now >= startTime && now < endTime;
    }

    public long getServerSeconds() {
        return SystemClock.elapsedRealtime() / 1000 + serverOffsetSeconds;
    }

    public long getServerTimeMillis() {
        // The offset is in whole seconds, so only the elapsed part carries millisecond precision.
        return SystemClock.elapsedRealtime() + serverOffsetSeconds * 1000;
    }

    public long getTodayStartTime() {
        long now = getServerSeconds();
        // The cached midnight is recomputed once tomorrow's start has been reached.
        if (now >= tomorrowStartSeconds) {
            updateTodayStartTime();
        }
        return todayStartSeconds;
    }

    public long getTodayEndTime() {
        return tomorrowStartSeconds;
    }
}
