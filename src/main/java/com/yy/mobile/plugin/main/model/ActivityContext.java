/*
 * Pairs an Activity with a source string in an immutable object; both are stored as given, with no
 * null check, and read back through the two getters.
 */
package com.yy.mobile.plugin.main.model;

import android.app.Activity;

/**
 * Activity context holder with source information.
 */
public final class ActivityContext {

    private final Activity mActivity;
    private final String source;

    public ActivityContext(Activity activity, String source) {
        mActivity = activity;
        this.source = source;
    }

    public Activity getActivity() {
        return mActivity;
    }

    public String getSource() {
        return source;
    }
}
