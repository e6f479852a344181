package com.yy.android.small;

import android.app.Activity;
import android.content.Intent;
import android.view.ViewGroup;

/**
 * An action that Small.startAction posts on the event bus; each active plugin's main entry gets
 * it. activity and parentView may be null.
 */
public class SmallAction {
    public final Intent intent;
    public final Activity activity;
    public final ViewGroup parentView;

    public SmallAction(Intent intent, Activity activity, ViewGroup parentView) {
        this.intent = intent;
        this.activity = activity;
        this.parentView = parentView;
    }
}
