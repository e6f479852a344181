/*
 * Pairs an activity with a runnable task to be run for it.
 */
package com.yy.mobile.event.activity;

import android.app.Activity;

public class ActivityTask {
    public Activity activity;
    public Runnable task;
}
