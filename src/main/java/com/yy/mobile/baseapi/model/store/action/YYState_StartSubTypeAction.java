/*
 * An immutable action holding a start sub-type as a primitive int, set once.
 */
package com.yy.mobile.baseapi.model.store.action;

import com.yy.mobile.model.Action2;

/**
 * Carries a new startSubType for YYState_StartSubTypeReduce.
 */
public class YYState_StartSubTypeAction implements Action2 {
    private static final String TAG = "YYState_StartSubTypeAction";

    private final int mStartSubType;

    public YYState_StartSubTypeAction(int startSubType) {
        this.mStartSubType = startSubType;
    }

    /**
     * Any int passes through unchecked; no range is enforced here.
     */
    public int getStartSubType() {
        return mStartSubType;
    }

    @Override
    public String getActionTypeName() {
        // The full class name written as a literal string.
        return "com.yy.mobile.baseapi.model.store.action.YYState_StartSubTypeAction";
    }
}
