/*
 * Singleton, created lazily through a holder class, that stores the current FlowChannelState.
 * Whenever updateState receives a different state, it notifies the ChangeObservable subscribers
 * with its tag. getState returns null until the first accepted update.
 */
package com.yy.mobile.sdkwrapper.flowmanagement.base.channel;

import com.yy.mobile.sdkwrapper.flowmanagement.base.c.ChangeObservable;

/**
 * 频道状态改变通知，观察者模式，配合使用各种观察者
 */

public class ChannelStatusObservable extends ChangeObservable {

    private static final String TAG = "FlowChannelStatusObservable";

    private FlowChannelState state;

    /**
     * The private constructor keeps getInstance as the only way to reach the instance.
     */
    private ChannelStatusObservable() {
    }

    public static ChannelStatusObservable getInstance() {
        return InstanceHolder.INSTANCE;
    }

    private static class InstanceHolder {
        private static final ChannelStatusObservable INSTANCE = new ChannelStatusObservable();
    }

    /**
     * 更新状态并通知观察者状态改变
     */
    public void updateState(FlowChannelState newState) {
        // A null state, or one equal to the current state per equals, is dropped, so subscribers
        // hear only real changes.
        if (newState == null || newState.equals(state)) {
            return;
        }
        state = newState;
        notifyChange();
    }

    public FlowChannelState getState() {
        return state;
    }

    @Override
    protected String getTag() {
        return TAG;
    }
}
