/*
 * Pairs a SpannableStringBuilder with a long uid; the builder itself stays mutable, so edits made
 * through getText change the held text.
 */
package com.yy.mobile.plugin.main.model;

import android.text.SpannableStringBuilder;

public final class TextUid {
    private final SpannableStringBuilder text;
    private final long mUid;

    public TextUid(SpannableStringBuilder text, long mUid) {
        this.text = text;
        this.mUid = mUid;
    }

    public SpannableStringBuilder getText() {
        return text;
    }

    public long getUid() {
        return mUid;
    }
}
