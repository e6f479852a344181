package com.yy.mobile.ui.widget.button;

import android.content.Context;
import android.util.AttributeSet;

import com.yy.mobile.memoryrecycle.views.YYButton;

/**
 * The text button beside TintImageButton in layouts; it is a plain YYButton.
 */
public class TintButton extends YYButton {

    public TintButton(Context context) {
        super(context);
    }

    public TintButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TintButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
