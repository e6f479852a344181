/*
 * Immutable action carrying a BasicChannelInfo reference, possibly null, which
 * CurrentBasicChannelInfoReducer compares by reference, not by content, with the reference held in
 * the state.
 */
package com.yy.datacenter.action;

import android.util.Log;

import com.yy.datacenter.BasicChannelInfo;
import com.yy.mobile.model.Action2;

public class CurrentBasicChannelInfoAction implements Action2 {

    private static final String TAG = "LiveRoomDataState_CurrentBasicChannelInfoAction";

    private final BasicChannelInfo currentBasicChannelInfo;

    public CurrentBasicChannelInfoAction(BasicChannelInfo currentBasicChannelInfo) {
        this.currentBasicChannelInfo = currentBasicChannelInfo;
    }

    public BasicChannelInfo getCurrentBasicChannelInfo() {
        // A null payload is allowed and returned as is. The debug log only records that the getter
        // hands back null.
        if (currentBasicChannelInfo == null) {
            Log.d(TAG, "getCurrentBasicChannelInfo will return null.");
        }
        return currentBasicChannelInfo;
    }

    @Override
    public String getActionTypeName() {
        return "com.yy.datacenter.action." + TAG;
    }
}
