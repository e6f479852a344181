package com.yy.mobile.richtext;

import android.content.Context;
import android.text.Spannable;

/**
 * A rich text filter: it finds its markers in a Spannable and puts spans (images, links ...) over
 * them in place. The int argument is the caller's size hint (line height or group), the Object
 * one an optional tag such as the view holder that shows the text.
 */
public abstract class BaseRichText implements RichTextFeature {

    public abstract void parseSpannable(Context context, Spannable spannable, int size);

    public abstract void parseSpannable(Context context, Spannable spannable, int size, Object tag);
}
