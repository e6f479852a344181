/*
 * Wraps a SpannableStringBuilder by reference; since that builder is mutable, edits made through
 * getText change the shared text.
 */
package com.yy.mobile.plugin.main.model;

import android.text.SpannableStringBuilder;

/**
 * SpannableStringBuilder holder
 */
public final class StyledTextHolder {
    private final SpannableStringBuilder text;

    public StyledTextHolder(SpannableStringBuilder text) {
        this.text = text;
    }

    public SpannableStringBuilder getText() {
        return text;
    }
}
