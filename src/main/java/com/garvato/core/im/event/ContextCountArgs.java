/*
 * Pairs an optional context string with a count; the constructor accepts null for context, so
 * getContext may return null.
 */
package com.garvato.core.im.event;

import androidx.annotation.Nullable;

public class ContextCountArgs {
    /**
     * 调用爆点的上下文
     */
    private final String context;

    private final long count;

    public ContextCountArgs(@Nullable String context, long count) {
        this.context = context;
        this.count = count;
    }

    public String getContext() {
        return context;
    }

    public long getCount() {
        return this.count;
    }
}
