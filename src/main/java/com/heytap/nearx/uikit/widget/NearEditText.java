package com.heytap.nearx.uikit.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

/**
 * The kit's text field. Its top hint is the label shown over the field while it is empty.
 */
public class NearEditText extends AppCompatEditText {

    public NearEditText(Context context) {
        super(context);
    }

    public NearEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public NearEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setTopHint(CharSequence hint) {
        setHint(hint);
    }
}
