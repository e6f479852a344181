package com.heytap.yoli.utils;

import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import androidx.annotation.NonNull;

import java.util.List;

/**
 * Builds a text in which given parts (such as the names of the user agreement and the privacy
 * statement) are links that run their own action when tapped.
 */
public class SpannableStringHelper {

    private SpannableStringHelper() {
    }

    /**
     * Marks the first place of each span's string in [text] as clickable. A span whose string is
     * not in the text is skipped.
     */
    public static SpannableString createClickableSpannableString(String text, List<CustomClickableSpan> spans) {
        SpannableString result = new SpannableString(text);
        if (spans == null) {
            return result;
        }
        for (CustomClickableSpan span : spans) {
            String part = span.getSpanString();
            int start = part == null || part.isEmpty() ? -1 : text.indexOf(part);
            if (start < 0) {
                continue;
            }
            result.setSpan(span, start, start + part.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return result;
    }

    public static class CustomClickableSpan extends ClickableSpan {
        private final String spanString;
        private final Runnable onClick;

        public CustomClickableSpan(String spanString, Runnable onClick) {
            this.spanString = spanString;
            this.onClick = onClick;
        }

        public String getSpanString() {
            return spanString;
        }

        @Override
        public void onClick(@NonNull View widget) {
            if (onClick != null) {
                onClick.run();
            }
        }

        /** A link keeps the link colour but shows no underline. */
        @Override
        public void updateDrawState(@NonNull TextPaint ds) {
            ds.setColor(ds.linkColor);
            ds.setUnderlineText(false);
        }
    }
}
