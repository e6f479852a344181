/*
 * Holds the current live-template activity through a weak reference, so this core does not keep
 * the activity from being collected. getActivity returns null when none was set, when it was
 * cleared with null, or once it has been collected.
 */
package com.yy.mobile.ui.livetemplateactivity;

import android.app.Activity;

import com.yy.android.sniper.annotation.sneak.DartsRegister;
import com.yy.mobile.ui.ActivityCore;
import com.garvato.core.AbstractBaseCore;

import java.lang.ref.WeakReference;

/**
 * 活动模板页面实现类
 *
 */
@DartsRegister(dependent = ActivityCore.class)
public class LiveTemplateActivityCoreImpl extends AbstractBaseCore implements LiveTemplateActivityHost{
    private WeakReference<Activity> activityRef;

    @Override
    public Activity getActivity() {
        if (activityRef != null) {
            return activityRef.get();
        }
        return null;
    }

    @Override
    public void setLiveTemplateActivity(Activity activity) {
        if (activity == null) {
            activityRef = null;
        } else {
            activityRef = new WeakReference<>(activity);
        }
    }
}
