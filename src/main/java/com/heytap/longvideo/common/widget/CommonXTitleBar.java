/*
 * Builds its three children in code inside a FrameLayout, each placed by layout gravity; the back
 * button falls back to the host activity's back press, found by unwrapping the view's context.
 */
package com.heytap.longvideo.common.widget;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

/**
 * Long video's title bar: a back button on the left (it closes the page unless a listener is
 * set), the title in the middle and an optional filter button on the right.
 */
public class CommonXTitleBar extends FrameLayout {
    private final TextView leftBtn;
    private final TextView titleView;
    private final TextView rightBtn;

    public CommonXTitleBar(Context context) {
        this(context, null);
    }

    public CommonXTitleBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        // 48dp is only a minimum height; taller content can still grow the bar.
        int height = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 48, getResources().getDisplayMetrics());
        setMinimumHeight(height);
        leftBtn = addText("\u2039", Gravity.START | Gravity.CENTER_VERTICAL, 28);
        titleView = addText("", Gravity.CENTER, 17);
        rightBtn = addText("\u2630", Gravity.END | Gravity.CENTER_VERTICAL, 20);
        // The filter button stays hidden until setCommonXBarRightDrawableVisibility(true).
        rightBtn.setVisibility(GONE);
        // Installs the default back action, so the button works even if no listener is ever set.
        setLeftBtnListener(null);
    }

    private TextView addText(String text, int gravity, int sizeSp) {
        TextView view = new TextView(getContext());
        view.setText(text);
        view.setTextSize(TypedValue.COMPLEX_UNIT_SP, sizeSp);
        // This centres the text inside each view; the gravity argument instead places the view
        // within the bar.
        view.setGravity(Gravity.CENTER);
        // 12dp of side padding widens each tap area beyond its glyph.
        int pad = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 12, getResources().getDisplayMetrics());
        view.setPadding(pad, 0, pad, 0);
        addView(view, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT, gravity));
        return view;
    }

    public void setTitle(CharSequence title) {
        titleView.setText(title);
    }

    /** A null listener makes the back button close the page. */
    public void setLeftBtnListener(OnClickListener listener) {
        leftBtn.setOnClickListener(listener != null ? listener : v -> {
            Activity activity = findActivity(getContext());
            if (activity != null) {
                activity.onBackPressed();
            }
        });
    }

    public void setRightBtnListener(OnClickListener listener) {
        rightBtn.setOnClickListener(listener);
    }

    public void setCommonXBarRightDrawableVisibility(boolean visible) {
        rightBtn.setVisibility(visible ? VISIBLE : GONE);
    }

    private static Activity findActivity(Context context) {
        // Walks base contexts, since a view's context may be a wrapper such as a theme wrapper
        // around the activity; an application context ends the loop with null, and the back tap
        // then does nothing.
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) {
                return (Activity) context;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }
}
