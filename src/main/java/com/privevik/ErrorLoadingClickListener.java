package com.privevik;

import android.view.View;

import com.heytap.uccreditlib.widget.ErrorLoadingView;

/**
 * The click listener that ErrorLoadingView puts on itself: it hands the click to the caller's
 * listener, except while the view is still loading.
 */
public class ErrorLoadingClickListener implements View.OnClickListener {

    public final ErrorLoadingView view;
    public final View.OnClickListener listener;

    public ErrorLoadingClickListener(ErrorLoadingView view, View.OnClickListener listener) {
        this.view = view;
        this.listener = listener;
    }

    @Override
    public void onClick(View v) {
        if (listener != null && !view.isLoading()) {
            listener.onClick(v);
        }
    }
}
