/*
 * Immutable carrier of a home fragment state object. HomeFragmentStateReducer puts it into the
 * host state when it is not the same instance already stored.
 */
package com.yy.mobile.model.store.action;

import android.util.Log;

import com.yy.mobile.model.Action2;
import com.yy.mobile.plugin.homeapi.store.FragmentState;

public class HomeFragmentStateAction implements Action2 {
    private static final String TAG = "HostState_HomeFragmentStateAction";

    private final FragmentState homeFragmentState;

    public HomeFragmentStateAction(FragmentState homeFragmentState) {
        this.homeFragmentState = homeFragmentState;
    }

    /**
     * A null state is returned as is and only triggers a debug log. The reducer then stores null
     * if the state currently holds a value.
     */
    public FragmentState getHomeFragmentState() {
        if (homeFragmentState == null) {
            Log.d(TAG, "getHomeFragmentState will return null.");
        }
        return homeFragmentState;
    }

    @Override
    public String getActionTypeName() {
        return "com.yy.mobile.model.store.action.HostState_HomeFragmentStateAction";
    }
}
