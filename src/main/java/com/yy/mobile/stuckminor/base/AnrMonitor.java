package com.yy.mobile.stuckminor.base;

import android.content.Context;

/**
 * A Anr monitor.
 */
public interface AnrMonitor {

    /**
     * Start work.
     */
    void start();

    /**
     * Stop work.
     */
    void stop();


    /**
     * Set ANR status listener.
     */
    void setANRListener(Context context, AnrStackListener anrStackListener);

    /**
     * Set ANR status listener.
     * @param anrTime the anr interval.
     */
    void setANRListener(Context context, AnrStackListener anrStackListener, long anrTime);
    /**
     * Set ANR status listener for the given thread.
     */
    void setANRListener(Context context, AnrStackListener anrStackListener, long anrTime, Thread thread);

    /**
     * Set msg listener.
     */
    void setMsgListener(MsgListener msgListener);
}
