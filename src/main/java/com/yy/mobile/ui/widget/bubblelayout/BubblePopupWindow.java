/*
 * A PopupWindow that sizes itself to a bubble view and can measure that view before it shows, so
 * callers can work out where to place it. Both measuring methods first run an unconstrained
 * measure, and both return 0 when no view has been set.
 */
package com.yy.mobile.ui.widget.bubblelayout;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

/**
 * A popup that shows a bubble view (usually a BubbleLayout) at its own size and closes when
 * touched outside.
 */
public class BubblePopupWindow extends PopupWindow {

    private View mBubbleView;

    public BubblePopupWindow(Context context) {
        super(context);
        setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        setOutsideTouchable(true);
        // The popup does not take focus, so the window beneath keeps key input while the bubble
        // shows.
        setFocusable(false);
    }

    public void setBubbleView(View view) {
        mBubbleView = view;
        setContentView(view);
    }

    /**
     * Measures again on every call, so the result follows the bubble's current content.
     */
    public int getMeasuredWidth() {
        measure();
        return mBubbleView == null ? 0 : mBubbleView.getMeasuredWidth();
    }

    public int measureHeight() {
        measure();
        return mBubbleView == null ? 0 : mBubbleView.getMeasuredHeight();
    }

    private void measure() {
        if (mBubbleView != null) {
            // An unspecified spec lets the bubble take its natural size, as it has no parent to
            // limit it before it is shown.
            int spec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
            mBubbleView.measure(spec, spec);
        }
    }
}
