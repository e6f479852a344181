/*
 * Wraps one TextView styled as a small centered label that starts invisible. The caller adds
 * getToastView() to its own layout, can place it with setLayoutParams, and then toggles it with
 * show and hide. isShow reports the last state that was requested.
 */
package com.yy.mobile.ui.turntable.v2.widget;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.yy.mobile.config.BasicConfig;
import com.yy.mobile.ui.utils.DisplayUtils2;

/**
 * turntable layout 下的提示框。
 */

public class TurntableToastView {
    public static final String TAG = "TurntableToastView";

    private TextView toastView;
    private int defaultStayTime = 5 * 1000;
    private Context mContext;
    private boolean isShow = false;

    public TextView getToastView() {
        return toastView;
    }



    public TurntableToastView(Context context) {
        this.mContext = context;
        init();
    }

    public int getDefaultStayTime() {
        return defaultStayTime;
    }

    public void setDefaultStayTime(int defaultStayTime) {
        this.defaultStayTime = defaultStayTime;
    }

    public void setLayoutParams(RelativeLayout.LayoutParams layoutParams){
        if (toastView == null) {
            return;
        }
        toastView.setLayoutParams(layoutParams);
    }

    public void show(String msg) {

        // The flag is set before the null check, so isShow reflects the request even when there is
        // no view to show.
        this.isShow = true;
        if (toastView == null) {
            return;
        }
        toastView.setText(msg);
        toastView.setVisibility(View.VISIBLE);

    }

    public void hide() {
        this.isShow = false;
        if (toastView == null) {
            return;
        }
        // INVISIBLE keeps the label's space in the layout, so hiding it does not shift sibling
        // views.
        toastView.setVisibility(View.INVISIBLE);
    }

    public boolean isShow() {
        return isShow;
    }

    private void init() {
        toastView = new TextView(mContext);
        toastView.setBackgroundColor(Color.parseColor("#dfdde1"));
        toastView.setTextColor(Color.parseColor("#291130"));
        // setTextSize with no unit argument takes scaled pixels.
        toastView.setTextSize(11);
        // Padding is 20 dp left and right and 5 dp top and bottom. It is converted to pixels with
        // the application context rather than mContext.
        toastView.setPadding(DisplayUtils2.dip2px(BasicConfig.getInstance().getAppContext(), 20),
                DisplayUtils2.dip2px(BasicConfig.getInstance().getAppContext(), 5),
                DisplayUtils2.dip2px(BasicConfig.getInstance().getAppContext(), 20),
                DisplayUtils2.dip2px(BasicConfig.getInstance().getAppContext(), 5));
        toastView.setGravity(Gravity.CENTER);
        toastView.setVisibility(View.INVISIBLE);
    }
}
