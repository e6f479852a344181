/*
 * A footer view that switches between a progress spinner and a tappable error line, both built in
 * code and centred. showLoadMore and showErrorPage choose which child shows. The error line's
 * click handler goes back to the spinner before it asks the caller to retry.
 */
package com.yy.mobile.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.yy.mobile.plugin.pluginunionmain.R;

/**
 * The load-more footer of a list: a spinner while the next page loads, or an error line (with
 * the error's status code) that loads it again when tapped.
 */
public class StatusLayout extends LinearLayout {

    private final ProgressBar mProgress;
    private final TextView mError;

    public StatusLayout(Context context) {
        this(context, null);
    }

    public StatusLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER);
        mProgress = new ProgressBar(context);
        mError = new TextView(context);
        // Starts in the loading state, with only the spinner showing until showErrorPage is
        // called.
        mError.setVisibility(GONE);
        addView(mProgress);
        addView(mError);
    }

    public void showLoadMore() {
        mError.setVisibility(GONE);
        // The old retry handler is dropped here, and each showErrorPage call installs a new one.
        mError.setOnClickListener(null);
        mProgress.setVisibility(VISIBLE);
    }

    public void showErrorPage(int status, final View.OnClickListener listener) {
        mProgress.setVisibility(GONE);
        // The text is the localized error message followed by the status in brackets; for example,
        // status 404 ends the line with " (404)".
        mError.setText(getContext().getString(R.string.loading_error) + " (" + status + ")");
        mError.setVisibility(VISIBLE);
        mError.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // With a null listener a tap does nothing and the error stays; otherwise the
                // spinner comes back before the retry begins.
                if (listener != null) {
                    showLoadMore();
                    listener.onClick(v);
                }
            }
        });
    }
}
