/*
 * Contract for a view that attaches to a host RelativeLayout along with a tips View, and can then
 * be resumed, paused, retagged or deinitialized.
 */
package com.yy.mobile.ui.startask;

import android.content.Context;
import android.view.View;
import android.widget.RelativeLayout;

public interface StartTaskView {
    void attach(Context context, RelativeLayout mainLayout, View tipsView);

    void deInit();

    void onResume();

    void onPause();

    void setCurrentTag(String currentTag);
}
