/*
 * An immutable action holding one ChannelState, which may be null.
 */
package com.yy.mobile.baseapi.model.store.action;

import android.util.Log;

import com.garvato.core.channel.ChannelState;
import com.yy.mobile.model.Action2;

/**
 * Carries a new channelState for YYState_ChannelStateReduce, passed on as is (null included).
 */
public class YYState_ChannelStateAction implements Action2 {
    private static final String TAG = "YYState_ChannelStateAction";

    private final ChannelState mChannelState;

    public YYState_ChannelStateAction(ChannelState channelState) {
        this.mChannelState = channelState;
    }

    /**
     * When the value is null, this logs at debug level and still returns it, so callers must
     * handle null.
     */
    public ChannelState getChannelState() {
        if (mChannelState == null) {
            Log.d(TAG, "getChannelState will return null.");
        }
        return mChannelState;
    }

    @Override
    public String getActionTypeName() {
        // The type name is the class's full name written as a literal, so a rename or package move
        // must update it by hand.
        return "com.yy.mobile.baseapi.model.store.action.YYState_ChannelStateAction";
    }
}
