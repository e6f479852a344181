/*
 * Carries a View with a tag string, an int priority and PluginLayoutParams, all private and final
 * and returned by getters. The constructor checks none of them, so a null view or null params
 * reaches subscribers unchanged.
 */
package com.duowan.mobile.entlive.events;

import android.view.View;

import com.garvato.liveapi.plugincenter.PluginLayoutParams;

public final class PluginViewEvent {
    private final String mTag;
    private final int mPriority;
    private final View mView;

    private final PluginLayoutParams params;

    public PluginViewEvent(String tag, int priority, View view, PluginLayoutParams params) {
        mTag = tag;
        mPriority = priority;
        mView = view;
        this.params = params;
    }

    public String getTag() {
        return mTag;
    }

    public int getPriority() {
        return mPriority;
    }

    public View getView() {
        return mView;
    }

    public PluginLayoutParams getParams() {
        return params;
    }
}
