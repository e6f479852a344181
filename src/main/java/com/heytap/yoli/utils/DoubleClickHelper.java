/*
 * Adds double-click detection to a view: every click reports onClick, and a click that comes
 * within 500 ms of the previous unpaired click also reports onDoubleClick.
 */
package com.heytap.yoli.utils;

import android.view.View;

public class DoubleClickHelper {
    long lastClickTime = 0;
    View view;

    public DoubleClickHelper(View view) {
        this.view = view;
    }

    public void setOnDoubleClickListener(OnDoubleClickListener onClickListener) {
        // The listener lives in the view's tag, so any other code that sets the tag replaces it.
        view.setTag(onClickListener);
        view.setOnClickListener(clickListener);
    }

    View.OnClickListener clickListener = (v) -> {
        OnDoubleClickListener listener = (OnDoubleClickListener) v.getTag();
        if (listener != null) {
            listener.onClick(v);
        }
        long currentTime = System.currentTimeMillis();
        long interval = currentTime - lastClickTime;
        if (lastClickTime != 0 && interval > 0 && interval < 500) {
            if (listener != null) {
                listener.onDoubleClick(v);
            }
            // Resetting to zero makes a third quick click start a new pair: clicks at 1000, 1300
            // and 1400 ms give one double click.
            lastClickTime = 0;
        } else {
            lastClickTime = currentTime;
        }
    };

    public interface OnDoubleClickListener {
        void onClick(View view);

        void onDoubleClick(View view);
    }


}
