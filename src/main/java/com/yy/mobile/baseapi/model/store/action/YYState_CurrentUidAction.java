/*
 * An immutable action holding a uid as a primitive long, so the value is never null.
 */
package com.yy.mobile.baseapi.model.store.action;

import com.yy.mobile.model.Action2;

/**
 * Carries a new currentUid for YYState_CurrentUidReduce.
 */
public class YYState_CurrentUidAction implements Action2 {
    private static final String TAG = "YYState_CurrentUidAction";

    private final long mCurrentUid;

    public YYState_CurrentUidAction(long currentUid) {
        this.mCurrentUid = currentUid;
    }

    public long getCurrentUid() {
        return mCurrentUid;
    }

    @Override
    public String getActionTypeName() {
        // This literal matches the class's full name and does not follow a rename of the class.
        return "com.yy.mobile.baseapi.model.store.action.YYState_CurrentUidAction";
    }
}
