/*
 * UI core interface that is handed an Activity through setActivity.
 */
package com.yy.mobile.ui.livetemplateactivity;

import android.app.Activity;

import com.yy.mobile.ui.UiCore;

public interface LiveTemplateActivityCore extends UiCore {
    void setActivity(Activity activity);
}
