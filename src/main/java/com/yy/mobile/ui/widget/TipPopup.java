package com.yy.mobile.ui.widget;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

/**
 * A one-line tip shown over the current activity's window at the given gravity and offsets (px).
 * With autoDismiss it closes itself after {@link #SHOW_MILLIS}; otherwise a touch outside closes it.
 */
public class TipPopup {

    public static final long SHOW_MILLIS = 3000;

    public static PopupWindow show(Context context, String text, int gravity, int x, int y, boolean autoDismiss) {
        if (!(context instanceof Activity) || ((Activity) context).isFinishing()) {
            return null;
        }
        View anchor = ((Activity) context).getWindow().getDecorView();
        TextView tip = new TextView(context);
        tip.setText(text);
        tip.setTextColor(Color.WHITE);
        tip.setBackgroundColor(0xCC000000);
        tip.setPadding(30, 15, 30, 15);
        final PopupWindow popup = new PopupWindow(tip, ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        popup.setOutsideTouchable(true);
        popup.showAtLocation(anchor, gravity, x, y);
        if (autoDismiss) {
            tip.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (popup.isShowing()) {
                        popup.dismiss();
                    }
                }
            }, SHOW_MILLIS);
        }
        return popup;
    }
}
