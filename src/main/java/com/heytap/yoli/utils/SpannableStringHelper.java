package com.heytap.yoli.utils;

import android.graphics.Color;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import androidx.annotation.NonNull;

import java.util.List;

/**
 * Builds text in which given phrases are links: each CustomClickableSpan marks the first place its
 * phrase appears and runs its action on a click. The text view needs LinkMovementMethod for the
 * clicks to arrive.
 */
public class SpannableStringHelper {

    public interface OnSpanClickListener {
        void onClick();
    }

    public static class CustomClickableSpan extends ClickableSpan {
        private final String spanString;
        private final OnSpanClickListener listener;

        public CustomClickableSpan(String spanString, OnSpanClickListener listener) {
            this.spanString = spanString;
            this.listener = listener;
        }

        public String getSpanString() {
            return spanString;
        }

        @Override
        public void updateDrawState(@NonNull TextPaint paint) {
            // Link blue with no underline, as the privacy texts elsewhere draw their links.
            paint.setColor(Color.parseColor("#55aaff"));
            paint.setUnderlineText(false);
        }

        @Override
        public void onClick(@NonNull View widget) {
            if (listener != null) {
                listener.onClick();
            }
        }
    }

    /**
     * A phrase that is empty or not in the text gets no span.
     */
    public static SpannableString createClickableSpannableString(String text, List<CustomClickableSpan> spans) {
        SpannableString result = new SpannableString(text == null ? "" : text);
        if (spans == null) {
            return result;
        }
        String content = result.toString();
        for (CustomClickableSpan span : spans) {
            String phrase = span.getSpanString();
            if (phrase == null || phrase.isEmpty()) {
                continue;
            }
            int start = content.indexOf(phrase);
            if (start >= 0) {
                result.setSpan(span, start, start + phrase.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }
        return result;
    }
}
