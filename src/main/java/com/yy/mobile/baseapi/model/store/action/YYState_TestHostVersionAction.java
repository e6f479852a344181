/*
 * An immutable action holding one String, stored exactly as passed, even when null.
 */
package com.yy.mobile.baseapi.model.store.action;

import android.util.Log;

import com.yy.mobile.model.Action2;

/**
 * Carries a new testHostVersion for YYState_TestHostVersionReduce, passed on as is (null included).
 */
public class YYState_TestHostVersionAction implements Action2 {
    private static final String TAG = "YYState_TestHostVersionAction";

    private final String mTestHostVersion;

    public YYState_TestHostVersionAction(String testHostVersion) {
        this.mTestHostVersion = testHostVersion;
    }

    /**
     * A null value is logged at debug level and then returned, so readers must handle null.
     */
    public String getTestHostVersion() {
        if (mTestHostVersion == null) {
            Log.d(TAG, "getTestHostVersion will return null.");
        }
        return mTestHostVersion;
    }

    @Override
    public String getActionTypeName() {
        // The full class name written as a literal, to be kept in step by hand.
        return "com.yy.mobile.baseapi.model.store.action.YYState_TestHostVersionAction";
    }
}
