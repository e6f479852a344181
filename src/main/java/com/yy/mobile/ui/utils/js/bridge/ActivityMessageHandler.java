/*
 * Base for bridge message handlers that need the hosting Activity, held weakly so a pending
 * handler does not keep the Activity alive.
 */
package com.yy.mobile.ui.utils.js.bridge;

import android.app.Activity;

import java.lang.ref.WeakReference;

public abstract class ActivityMessageHandler implements MessageHandler {

    protected WeakReference<Activity> activityRef;

    public ActivityMessageHandler(Activity activty) {
        this.activityRef = new WeakReference<Activity>(activty);
    }

}
