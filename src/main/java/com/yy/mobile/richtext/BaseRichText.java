package com.yy.mobile.richtext;

import android.content.Context;
import android.text.Spannable;

import java.util.List;

/**
 * A rich text filter: it finds its markers in a Spannable and puts spans (images, links ...) over
 * them in place. The int argument is the caller's size hint (line height or group), the Object
 * one an optional tag such as the view holder that shows the text.
 */
public abstract class BaseRichText implements RichTextFeature {

    public abstract void parseSpannable(Context context, Spannable spannable, int size);

    public abstract void parseSpannable(Context context, Spannable spannable, int size, Object tag);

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
