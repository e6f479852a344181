/*
 * Holds one SpannableStringBuilder by reference; the builder is mutable, so edits to it are shared
 * with every holder.
 */
package com.yy.mobile.plugin.main.events;

import android.text.SpannableStringBuilder;

public final class SpannableBuilderEvent {
    private final SpannableStringBuilder builder;

    public SpannableBuilderEvent(SpannableStringBuilder builder) {
        this.builder = builder;
    }

    public SpannableStringBuilder getBuilder() {
        return builder;
    }
}
