/*
 * Shows the autoplay tip layout in a focusable, wrap-content PopupWindow that the constructor
 * creates once and later calls reuse.
 */
package com.heytap.yoli.feature.album.ui;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.PopupWindow;

import com.heytap.browser.common.log.CommonLog;
import com.heytap.yoli.R;

public class AutoplayTipWindow {
    private final String TAG = AutoplayTipWindow.class.getSimpleName();
    private PopupWindow mPopupWindow;

    public AutoplayTipWindow(Context context) {
        LayoutInflater inflater = LayoutInflater.from(context);
        View view = inflater.inflate(R.layout.autoplay_tip, null);
        mPopupWindow = new PopupWindow(view, WindowManager.LayoutParams.WRAP_CONTENT, WindowManager
                .LayoutParams.WRAP_CONTENT, true);
    }

    /**
     * The anchor's size and screen location are only logged; the popup is placed at a fixed offset
     * of 30, 50 with left gravity in the anchor's window, so the view mainly supplies the window
     * token.
     */
    @SuppressLint("RtlHardcoded")
    public void showTip(View v) {
        final int height = v.getHeight();
        final int width = v.getWidth();
        int[] location = new int[2];
        v.getLocationOnScreen(location);
        CommonLog.d(TAG, "v.width =%d,v.height=%d,location:%d,%d", width, height, location[0], location[1]);
        mPopupWindow.showAtLocation(v, Gravity.LEFT, 30, 50);
    }


    public void updateTip() {
        if (mPopupWindow != null) {
            mPopupWindow.update();
        }
    }

    /**
     * Dismisses only while the popup is showing, so repeated calls do nothing more.
     */
    public void destoryPopupWindow() {
        if (mPopupWindow != null && mPopupWindow.isShowing()) {
            mPopupWindow.dismiss();
        }
    }
}
