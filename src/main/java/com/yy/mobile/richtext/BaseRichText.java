package com.yy.mobile.richtext;

import android.content.Context;
import android.text.Spannable;

import java.util.List;

/**
 * One rich text filter: finds its pattern in a message and sets spans over the matches.
 */
public abstract class BaseRichText {

    public abstract void parseSpannable(Context context, Spannable spannable, int maxWidth);

    public abstract void parseSpannable(Context context, Spannable spannable, int maxWidth, Object tag);

    /**
     * Sets each span of the list over [start, end) with the given flags.
     */
    protected void setSpans(List<Object> spans, Spannable spannable, int start, int end, int flags) {
        if (spans == null || spannable == null) {
            return;
        }
        for (Object span : spans) {
            spannable.setSpan(span, start, end, flags);
        }
    }
}
