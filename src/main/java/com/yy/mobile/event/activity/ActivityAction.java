/*
 * Pairs an activity with a pending Runnable action in a plain holder.
 */
package com.yy.mobile.event.activity;

import android.app.Activity;

public class ActivityAction {

    public Activity activity;

    public Runnable pendingAction;
}
