/*
 * Builds a styled toast view in code. The text overload creates a padded layout with a rounded
 * background and a centered white 14sp message view, sets that layout as the toast's view and sets
 * the duration. The resource-id overload loads the text and passes it to the text overload.
 */
package com.yy.mobile.ui.widget.toast;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * The app's toast. makeText gives a text toast whose view is a LinearLayout holding one TextView,
 * so callers may restyle the view returned by getView().
 */
public class Toast extends android.widget.Toast {

    public Toast(Context context) {
        super(context);
    }

    public static Toast makeText(Context context, CharSequence text, int duration) {
        Toast toast = new Toast(context);
        // Density turns the dp sizes below into pixels. At density 2.0 the corner radius is 16px
        // and the padding is 32px across and 20px down.
        float density = context.getResources().getDisplayMetrics().density;
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        GradientDrawable background = new GradientDrawable();
        background.setColor(0xCC000000);
        background.setCornerRadius(8 * density);
        layout.setBackground(background);
        // The casts truncate, so at density 1.75 the vertical padding is 17px, not 17.5.
        int padH = (int) (16 * density);
        int padV = (int) (10 * density);
        layout.setPadding(padH, padV, padH, padV);
        TextView message = new TextView(context);
        // Giving the message view the id android.R.id.message lets callers find it by that id in
        // the view that getView() returns.
        message.setId(android.R.id.message);
        message.setTextColor(Color.WHITE);
        message.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        message.setGravity(Gravity.CENTER);
        message.setText(text);
        layout.addView(message);
        toast.setView(layout);
        toast.setDuration(duration);
        return toast;
    }

    public static Toast makeText(Context context, int resId, int duration) {
        return makeText(context, context.getResources().getText(resId), duration);
    }
}
