/*
 * Extends ActivityCore with a setter for the activity the host exposes.
 */
package com.yy.mobile.ui.livetemplateactivity;

import android.app.Activity;

import com.yy.mobile.ui.ActivityCore;

/**
 * 活动模板页面主持方
 *
 */
public interface LiveTemplateActivityHost extends ActivityCore{
    void setLiveTemplateActivity(Activity activity);
}
