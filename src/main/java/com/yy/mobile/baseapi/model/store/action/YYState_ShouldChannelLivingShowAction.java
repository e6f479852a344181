/*
 * An immutable action holding a single primitive boolean, set once in the constructor.
 */
package com.yy.mobile.baseapi.model.store.action;

import com.yy.mobile.model.Action2;

/**
 * Carries a new shouldChannelLivingShow for YYState_ShouldChannelLivingShowReduce.
 */
public class YYState_ShouldChannelLivingShowAction implements Action2 {
    private static final String TAG = "YYState_ShouldChannelLivingShowAction";

    private final boolean mShouldChannelLivingShow;

    public YYState_ShouldChannelLivingShowAction(boolean shouldChannelLivingShow) {
        this.mShouldChannelLivingShow = shouldChannelLivingShow;
    }

    /**
     * Returns the constructor's flag unchanged; there is no setter, so the value stays fixed.
     */
    public boolean isShouldChannelLivingShow() {
        return mShouldChannelLivingShow;
    }

    @Override
    public String getActionTypeName() {
        // The full class name written as a literal, so it does not follow a rename.
        return "com.yy.mobile.baseapi.model.store.action.YYState_ShouldChannelLivingShowAction";
    }
}
