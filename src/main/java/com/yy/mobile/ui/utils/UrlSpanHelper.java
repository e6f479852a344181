/*
 * Rebuilds a TextView's text so that each URLSpan is replaced by a YYUrlSpan over the same range,
 * then sets the rebuilt text back on the view.
 */
package com.yy.mobile.ui.utils;

import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.URLSpan;
import android.widget.TextView;

import com.yy.mobile.ui.utils.dialog.YYUrlSpan;

public class UrlSpanHelper {

    private UrlSpanHelper() {
    }

    /**
     * 将textView的URLSpan换成自定义的YYUrlSpan,实现url可点击
     */
    public static void setUrlSpans(TextView textView) {
        if (textView == null || textView.getContext() == null) {
            return;
        }
        CharSequence text = textView.getText();
        // A plain string carries no spans, so there is nothing to replace.
        if (!(text instanceof Spannable)) {
            return;
        }
        int end = text.length();
        Spannable sp = (Spannable) textView.getText();
        URLSpan[] urlSpans = sp.getSpans(0, end, URLSpan.class);
        SpannableStringBuilder style = new SpannableStringBuilder(text);
        // Copying the text copies its spans, so without this the old URLSpans would stay beside
        // the new ones. clearSpans also drops every other span, such as styling.
        style.clearSpans();// should clear old spans
        for (URLSpan urlSpan : urlSpans) {
            style.setSpan(new YYUrlSpan(textView.getContext(), urlSpan.getURL()),
                    sp.getSpanStart(urlSpan),
                    sp.getSpanEnd(urlSpan),
                    Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        }
        textView.setText(style);
    }
}
