package com.yy.mobile.ui.widget.keyboard;

import android.content.Context;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

/**
 * A panel of ready-made choices that opens under an input box while the box has focus, and
 * closes when it loses it. The choices are views added with addKeyboardView (for example a
 * KeyboardRadioView of words); picking one is left to them.
 */
public class KeyboardSelectLayout extends LinearLayout {

    public interface OnKeyboardListener {
        void onVisible(boolean isVisible);

        void onFocus(View view, boolean hasFocus);
    }

    private OnKeyboardListener onKeyboardListener;

    public KeyboardSelectLayout(Context context, final EditText editText) {
        super(context);
        setOrientation(VERTICAL);
        setVisibility(GONE);
        editText.setOnFocusChangeListener(new OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // Only a panel with choices opens.
                setVisibility(hasFocus && getChildCount() > 0 ? VISIBLE : GONE);
                if (onKeyboardListener != null) {
                    onKeyboardListener.onVisible(getVisibility() == VISIBLE);
                    onKeyboardListener.onFocus(v, hasFocus);
                }
            }
        });
    }

    public void addKeyboardView(View view) {
        addView(view, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    public void setOnKeyboardListener(OnKeyboardListener listener) {
        this.onKeyboardListener = listener;
    }
}
