/*
 * An immutable action holding a start type as a primitive int, set once.
 */
package com.yy.mobile.baseapi.model.store.action;

import com.yy.mobile.model.Action2;

/**
 * Carries a new startType for YYState_StartTypeReduce.
 */
public class YYState_StartTypeAction implements Action2 {
    private static final String TAG = "YYState_StartTypeAction";

    private final int mStartType;

    public YYState_StartTypeAction(int startType) {
        this.mStartType = startType;
    }

    /**
     * Returns the constructor's int as is, with no range check.
     */
    public int getStartType() {
        return mStartType;
    }

    @Override
    public String getActionTypeName() {
        // The full class name written as a literal string.
        return "com.yy.mobile.baseapi.model.store.action.YYState_StartTypeAction";
    }
}
