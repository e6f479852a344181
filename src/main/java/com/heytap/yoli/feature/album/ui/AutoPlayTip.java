/*
 * Shows a tip layout in a content-sized popup over the anchor view's window, and logs the anchor's
 * measured size and screen position. updateTip re-applies the popup's state.
 */
package com.heytap.yoli.feature.album.ui;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import com.heytap.browser.common.log.CommonLog;
import com.heytap.yoli.R;

public class AutoPlayTip {
    private final String TAG = AutoPlayTip.class.getSimpleName();
    private PopupWindow popupWindow;

    public AutoPlayTip(Context context) {
        View rootView = LayoutInflater.from(context).inflate(R.layout.autoplay_tip, null);

        // The final true makes the popup focusable.
        popupWindow = new PopupWindow(rootView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
    }

    @SuppressLint("RtlHardcoded")
    public void showAt(View v) {
        int height = v.getHeight();
        int width = v.getWidth();
        int[] location = new int[2];
        v.getLocationOnScreen(location);

        CommonLog.d(TAG, "v.width =%d,v.height=%d,location:%d,%d", width, height, location[0], location[1]);
        // Placement ignores that location: v supplies only the window, and the tip sits at fixed
        // offsets 30 and 50 with left gravity.
        popupWindow.showAtLocation(v, Gravity.LEFT, 30, 50);
    }

    public void updateTip() {
        if (popupWindow != null) {
            popupWindow.update();
        }
    }

    public void hide() {

    }
}
