package com.yy.mobile.richtext.wrapper;

import android.text.Spannable;
import android.widget.TextView;

import com.yy.mobile.richtext.RichTextManager;

import java.util.Arrays;
import java.util.List;

/**
 * A TextView that shows chat text with its rich text: tickets and emoticons are turned into spans
 * by the app-wide RichTextManager filters before the text is set.
 */
public class RichTextWrapper {
    private static final List<RichTextManager.Feature> FEATURES = Arrays.asList(RichTextManager.Feature.values());

    private final TextView textView;

    public RichTextWrapper(TextView textView) {
        this.textView = textView;
    }

    public TextView getTextView() {
        return textView;
    }

    public void setMaxWidth(int maxWidth) {
        textView.setMaxWidth(maxWidth);
    }

    public void setText(CharSequence text) {
        Spannable spannable = RichTextManager.getInstance().getSpannableString(textView.getContext(), text, FEATURES);
        textView.setText(spannable);
    }
}
