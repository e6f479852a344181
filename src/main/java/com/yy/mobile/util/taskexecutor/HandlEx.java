/*
 * Wraps the platform Handler with a name label, which each constructor sets after the matching
 * Handler constructor runs and which toString reports.
 */
package com.yy.mobile.util.taskexecutor;

import android.os.Handler;
import android.os.Looper;

public class HandlEx extends Handler {
    private String mName;

    /**
     * The no-argument Handler constructor binds to the calling thread's Looper.
     */
    public HandlEx(String pName) {
        super();
        setName(pName);
    }

    public HandlEx(String pName, Callback pCallback) {
        super(pCallback);
        setName(pName);
    }

    public HandlEx(String pName, Looper pLooper) {
        super(pLooper);
        setName(pName);
    }

    public HandlEx(String pName, Looper pLooper, Callback pCallback) {
        super(pLooper, pCallback);
        setName(pName);
    }

    public void setName(String pName) {
        mName = pName;
    }

    public String getName() {
        return mName;
    }

    @Override
    public String toString() {
        // A null name appears as "null" through string concatenation.
        return "HandlerEx (" + mName + ") {}";
    }
}
