/*
 * Builds a TextView's text from a title and an info string, coloring only the info part with the
 * view's current hint color.
 */
package com.heytap.longvideo.common.binding.viewadapter.text;

import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.widget.TextView;

import androidx.databinding.BindingAdapter;

public class TextSpanAdapter {
    private static final String GAP = "  ";

    private TextSpanAdapter() {
    }

    /**
     * The title, followed by the extra information in the text's hint color: "第3集  看到 12:30".
     */
    @BindingAdapter(value = {"spanTitle", "spanInfo"}, requireAll = false)
    public static void setTextSpan(TextView textView, String title, String info) {
        SpannableStringBuilder builder = new SpannableStringBuilder();
        if (!TextUtils.isEmpty(title)) {
            builder.append(title);
        }
        if (!TextUtils.isEmpty(info)) {
            // The gap goes in only after a title, so info on its own starts without leading
            // spaces.
            if (builder.length() > 0) {
                builder.append(GAP);
            }
            // The span starts after the title and the gap: the title "第3集" (3 chars) plus two
            // spaces gives a start of 5.
            int start = builder.length();
            builder.append(info);
            builder.setSpan(new ForegroundColorSpan(textView.getCurrentHintTextColor()), start, builder.length(),
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        // With both strings empty the builder is empty, so any old text is cleared.
        textView.setText(builder);
    }
}
