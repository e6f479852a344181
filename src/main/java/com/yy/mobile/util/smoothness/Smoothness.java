package com.yy.mobile.util.smoothness;

import android.annotation.TargetApi;
import android.os.Build;
import android.view.Choreographer;

import com.yy.mobile.util.log.FastDateFormat;
import com.yy.mobile.util.log.MLog;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.Map;

/**
 * Watches frame pacing. It reposts itself as a Choreographer callback on every frame and warns
 * when the gap between two frames spans at least the skip limit in frame intervals.
 */
@TargetApi(16)
public class Smoothness implements Choreographer.FrameCallback{
    private static final String TAG = "Smoothness";
    private static final FastDateFormat sDateFormat = FastDateFormat.getInstance("kk:mm:ss.SSS");
    public static boolean DEBUG = true;

    private static int sSkippedFrameWarningLimit;

    private long mLastFrameTime;
    private long mFrameIntervalNanos;
    private static Smoothness sSmoothness;

    private long mLastTimeMillis;

    public static synchronized Smoothness getInstance() {

        if (null == sSmoothness) {
            sSmoothness = new Smoothness();
        }
        return sSmoothness;
    }

    public void init() {
        try {
            if (Build.VERSION.SDK_INT >= 16) {
                // At 60 Hz this is 1000000000 / 60 = 16666666 ns. The rate falls back to 60 when
                // it cannot be read.
                mFrameIntervalNanos = (long)(1000000000 / getRefreshRate());
                initSystemProperties();
                postFrameCallback();
                if (DEBUG && !MLog.isLogLevelAboveVerbose()) {
                    MLog.verbose(TAG, "Init interval:%d skipLimit:%d", mFrameIntervalNanos, sSkippedFrameWarningLimit);
                }
            }
        } catch (Throwable e) {
            MLog.error(TAG, "Init error.", e);
        }
    }

    private void initSystemProperties() {
        try {

            Class<?> SystemProperties = Class.forName("android.os.SystemProperties");
            Method getIntMethod = SystemProperties.getMethod("getInt", String.class, int.class);
            // Reads the skip limit from a system property, defaulting to 30 frames when the
            // property is unset or cannot be read.
            sSkippedFrameWarningLimit = (Integer) getIntMethod.invoke(null, "debug.choreographer.skipwarning", 30);

        } catch (Exception e) {
            MLog.error(TAG, "Init SystemProperties error.", e);
            sSkippedFrameWarningLimit = 30;
        }
    }

    private float getRefreshRate() {
        float result = 60F;
        try {

            Class<?> DisplayManagerGlobal = Class.forName("android.hardware.display.DisplayManagerGlobal");

            Method getInstanceMethod = DisplayManagerGlobal.getMethod("getInstance");
            Object displayManagerGlobal = getInstanceMethod.invoke(null);

            Method getDisplayInfoMethod = DisplayManagerGlobal.getMethod("getDisplayInfo", int.class);
            Object displayInfo = getDisplayInfoMethod.invoke(displayManagerGlobal, 0);

            Class<?> DisplayInfo = Class.forName("android.view.DisplayInfo");
            Field refreshRateField = DisplayInfo.getField("refreshRate");
            result = refreshRateField.getFloat(displayInfo);


        } catch (Exception e) {
            MLog.error(TAG, "Init getRefreshRate error.", e);
        }
        return result;
    }

    protected void postFrameCallback() {
        Choreographer.getInstance().postFrameCallback(this);
    }


    @Override
    public void doFrame(long frameTimeNanos) {
        // On the first callback mLastFrameTime is still 0, so the gap is the whole frame
        // timestamp.
        long jitterNanos = frameTimeNanos - mLastFrameTime;
        mLastFrameTime = frameTimeNanos;

        if (jitterNanos > mFrameIntervalNanos) {
            // Example: a 520 ms gap at 16666666 ns per frame gives 31 skipped frames, which meets
            // the default limit of 30.
            final long skippedFrames = jitterNanos / mFrameIntervalNanos;

            if (skippedFrames >= sSkippedFrameWarningLimit) {
                // mLastTimeMillis is the wall-clock time when the previous callback finished, so
                // this marks when the stall began.
                String lastTime = sDateFormat.format(mLastTimeMillis);
                MLog.warn(TAG, "Skipped %d frames! The application may be doing too much work on its main thread.LastTime is %s", skippedFrames, lastTime);
            } else {
                if(DEBUG){
                }
            }
        }
        this.mLastTimeMillis = System.currentTimeMillis();
        // Frame callbacks fire only once, so reposting keeps the watch running on every frame.
        postFrameCallback();
    }

    /**
     * Logs the stack trace of every live thread.
     */
    public void printStack(){
        Map<Thread, StackTraceElement[]> tracesMap = Thread.getAllStackTraces();
        for (StackTraceElement[] stackTraceElements : tracesMap.values()) {
            Throwable throwable = new Throwable("");
            throwable.setStackTrace(stackTraceElements);
            MLog.error(TAG, "printStack", throwable);
        }
    }
}
