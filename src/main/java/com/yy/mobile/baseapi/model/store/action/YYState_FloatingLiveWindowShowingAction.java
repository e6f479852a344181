/*
 * An immutable action holding one boolean. Being a primitive, it is never null.
 */
package com.yy.mobile.baseapi.model.store.action;

import com.yy.mobile.model.Action2;

/**
 * Carries a new floatingLiveWindowShowing for YYState_FloatingLiveWindowShowingReduce.
 */
public class YYState_FloatingLiveWindowShowingAction implements Action2 {
    private static final String TAG = "YYState_FloatingLiveWindowShowingAction";

    private final boolean mFloatingLiveWindowShowing;

    public YYState_FloatingLiveWindowShowingAction(boolean floatingLiveWindowShowing) {
        this.mFloatingLiveWindowShowing = floatingLiveWindowShowing;
    }

    /**
     * Returns the exact flag passed to the constructor; true and false are the only values.
     */
    public boolean isFloatingLiveWindowShowing() {
        return mFloatingLiveWindowShowing;
    }

    @Override
    public String getActionTypeName() {
        // The full class name written as a literal, which must be updated by hand if the class
        // moves.
        return "com.yy.mobile.baseapi.model.store.action.YYState_FloatingLiveWindowShowingAction";
    }
}
