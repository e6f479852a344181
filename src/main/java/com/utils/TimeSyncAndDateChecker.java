/*
 * Keeps a server clock as an offset in seconds added to SystemClock.elapsedRealtime, so the clock
 * keeps running across wall-clock changes. The offset starts from the device clock and is replaced
 * by syncSeconds. The day bounds todayStart and todayEnd, in seconds, are recomputed from it in
 * the device's default time zone and used by the date checks.
 */
package com.utils;

import android.os.SystemClock;

import com.heytap.browser.common.log.CommonLog;

import java.util.Calendar;

/**
 * 用以方便的判断时间
 */
public class TimeSyncAndDateChecker {
    private static final String TAG = "TimeSyncAndDateChecker";
    private static TimeSyncAndDateChecker instance;

    private TimeSyncAndDateChecker() {
        // The field initializer below runs before this body, so the offset computed here is kept.
        serverOffset=(System.currentTimeMillis()- SystemClock.elapsedRealtime())/1000;
        updateTodayStartTime();
    }

    public static TimeSyncAndDateChecker getInstance() {
        synchronized (TimeSyncAndDateChecker.class) {
            if (instance == null) {
                instance = new TimeSyncAndDateChecker();
            }
            return instance;
        }
    }

    /*平台秒*/
    private long serverOffset = 0;

    public void syncSeconds(long newServerTime) {
        CommonLog.d(TAG,"syncSeconds " +newServerTime);
        long newServerOffset = newServerTime - SystemClock.elapsedRealtime() / 1000;
        // Shifts under 20 s either way are ignored: with offset 1000, a new offset of 1015 changes
        // nothing, while 1025 replaces it and recomputes the day bounds.
        if (newServerOffset - serverOffset < 20 && newServerOffset - serverOffset > -20) {
            return;
        }
        serverOffset = newServerOffset;
        updateTodayStartTime();
    }

    /*当天开始结束时间/秒*/
    long todayStart, todayEnd;
    public void updateTodayStartTime() {
        long serverSeconds = SystemClock.elapsedRealtime() / 1000 + serverOffset;
        Calendar now = Calendar.getInstance();
        now.setTimeInMillis(serverSeconds * 1000);
        now.set(Calendar.HOUR_OF_DAY, 0);
        now.set(Calendar.MINUTE, 0);
        now.set(Calendar.SECOND, 0);
        todayStart = now.getTimeInMillis() / 1000;
        // The day is taken as exactly 86400 s from local midnight.
        todayEnd = todayStart + 86400;
    }

    public boolean isToday(long serverSeconds) {
        // Bounds are refreshed once the server time reaches todayEnd, before the check is made.
        if (getServerSeconds() >= todayEnd) {
            updateTodayStartTime();
        }
        return serverSeconds >= todayStart && serverSeconds < todayEnd;
    }

    public boolean beforeToday(long serverSeconds) {
        return serverSeconds < todayStart;
    }

    public boolean afterToday(long serverSeconds) {
        return serverSeconds >= todayEnd;
    }

    public boolean isInDuration(long start, long end) {
        long serverSeconds = getServerSeconds();
        return serverSeconds >= start && serverSeconds < end;
    }

    public long getServerSeconds() {
        return SystemClock.elapsedRealtime() / 1000 + serverOffset;
    }

    public long getServerTimeMillis() {
        // Adds the offset in milliseconds to the elapsed time, so the result keeps sub-second
        // precision.
        return SystemClock.elapsedRealtime()  + serverOffset*1000 ;
    }

    public long getTodayStartTime() {
        // Bounds refresh here only when more than 86400 s have passed since todayStart. isToday
        // refreshes them once the day has ended; the other checks use the stored bounds as they are.
        if(getServerSeconds() - todayStart>86400){
            updateTodayStartTime();
        }
        return todayStart;
    }

    public long getTodayEndTime() {
        return todayEnd;
    }

}
