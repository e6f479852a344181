package com.yy.mobile.richtext;

import java.util.ArrayList;
import java.util.List;

/**
 * What RichTextUtils.parse found in a chat text: the text and the rich text features (tickets,
 * emoticons) whose markers it holds, in the order of RichTextManager.Feature.
 */
public class RichTextResult {
    public final String text;
    public final List<RichTextManager.Feature> features = new ArrayList<>();

    public RichTextResult(String text) {
        this.text = text;
    }

    public boolean hasRichText() {
        return !features.isEmpty();
    }
}
