/*
 * An immutable action holding a single primitive boolean, set once.
 */
package com.yy.mobile.baseapi.model.store.action;

import com.yy.mobile.model.Action2;

/**
 * Carries a new useSmallTestServer for YYState_UseSmallTestServerReduce.
 */
public class YYState_UseSmallTestServerAction implements Action2 {
    private static final String TAG = "YYState_UseSmallTestServerAction";

    private final boolean mUseSmallTestServer;

    public YYState_UseSmallTestServerAction(boolean useSmallTestServer) {
        this.mUseSmallTestServer = useSmallTestServer;
    }

    /**
     * Returns the constructor's flag unchanged; the value cannot be null.
     */
    public boolean isUseSmallTestServer() {
        return mUseSmallTestServer;
    }

    @Override
    public String getActionTypeName() {
        // The full class name written as a literal string.
        return "com.yy.mobile.baseapi.model.store.action.YYState_UseSmallTestServerAction";
    }
}
