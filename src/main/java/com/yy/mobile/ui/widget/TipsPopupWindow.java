/*
 * Builds a bubble popup in code: a vertical LinearLayout holds a dark text box and a small dark
 * block as its pointer, and the arrow position puts the pointer above or below the text. The popup
 * wraps its content and closes on outside taps. setText changes the message, and getTextHeight
 * measures the whole bubble so callers can offset it from the view it points at.
 */
package com.yy.mobile.ui.widget;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

/**
 * A short tip in a dark bubble beside a view, its pointer on top (shown below the view, the
 * default) or at the bottom (ARROW_BOTTOM, shown above it). Callers dismiss it.
 */
public class TipsPopupWindow extends PopupWindow {

    /**
     * Values for arrowPosition; any value other than ARROW_BOTTOM puts the pointer on top.
     */
    public static final int ARROW_TOP = 1;
    public static final int ARROW_BOTTOM = 2;

    private static final int BUBBLE_COLOR = 0xCC000000;

    private final LinearLayout content;
    private final TextView textView;

    public TipsPopupWindow(Activity activity, String text) {
        this(activity, text, ARROW_TOP);
    }

    public TipsPopupWindow(Activity activity, String text, int arrowPosition) {
        super(activity);
        float density = activity.getResources().getDisplayMetrics().density;
        content = new LinearLayout(activity);
        content.setOrientation(LinearLayout.VERTICAL);
        textView = new TextView(activity);
        textView.setTextColor(Color.WHITE);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
        textView.setBackgroundColor(BUBBLE_COLOR);
        // The padding is 8dp across and 4dp up and down; at density 2 that is 16px and 8px.
        int padding = (int) (8 * density);
        textView.setPadding(padding, padding / 2, padding, padding / 2);
        textView.setText(text);
        View arrow = new View(activity);
        arrow.setBackgroundColor(BUBBLE_COLOR);
        int arrowSize = (int) (6 * density);
        // The pointer is a 12dp by 6dp block, aligned to the start and inset by the text padding
        // so it lines up with where the text begins.
        LinearLayout.LayoutParams arrowParams = new LinearLayout.LayoutParams(arrowSize * 2, arrowSize);
        arrowParams.gravity = Gravity.START;
        arrowParams.leftMargin = padding;
        if (arrowPosition == ARROW_BOTTOM) {
            content.addView(textView);
            content.addView(arrow, arrowParams);
        } else {
            content.addView(arrow, arrowParams);
            content.addView(textView);
        }
        setContentView(content);
        setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // The background is transparent, so only the text box and the pointer are painted.
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        setOutsideTouchable(true);
    }

    public void setText(String text) {
        textView.setText(text);
    }

    /**
     * The bubble's height with its pointer, measured for its current text.
     */
    public int getTextHeight() {
        // Measures with no limits, so the width does not wrap the text. The height counts the text
        // box plus the pointer, which a caller can use to place the popup that far above a view.
        content.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
        return content.getMeasuredHeight();
    }
}
