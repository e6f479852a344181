/*
 * Declares a task effect's lifecycle: setup within a RelativeLayout at an anchor view, then
 * resume, pause, teardown, and setting a current tag.
 */
package com.yy.mobile.ui.startask;

import android.content.Context;
import android.view.View;
import android.widget.RelativeLayout;

public interface TaskLifecycle {
    public void onResume();
    public void onPause();
    public void initTaskEffect(Context context, RelativeLayout layout, View anchorView);
    public void deInit();
    public void setCurrentTag(String currentTag);
}
