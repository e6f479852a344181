/*
 * Colors the first occurrence of a search term inside a text with the search_keyword_highlight
 * color.
 */
package com.heytap.mid_kit.common.utils;

import android.content.Context;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;

import com.heytap.browser.video.common.R;

public class SearchHighlightUtils {


    public static CharSequence highlightMatchedSearch(Context context, String toHighLight, String fullText) {
        if (!TextUtils.isEmpty(toHighLight) && !TextUtils.isEmpty(fullText)) {
            SpannableString spanString = new SpannableString(fullText);
            // indexOf is case-sensitive and finds only the first match: highlighting ab in cabab
            // colors positions 1 to 2 and leaves the second ab plain.
            int index = fullText.indexOf(toHighLight);
            int indexEnd = index + toHighLight.length();
            if (index != -1) {
                spanString.setSpan(new ForegroundColorSpan(SearchHighlightUtils.getHighlightColor(context)), index, indexEnd, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                return spanString;
            }
            return spanString;
        }
        // An empty or null term or text returns fullText itself, unstyled.
        return fullText;
    }

    private static int getHighlightColor(Context context) {
        return context.getResources().getColor(R.color.search_keyword_highlight);
    }
}
