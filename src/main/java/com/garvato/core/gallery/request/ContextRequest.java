/*
 * Request<Void> holding one context string; the constructor accepts null, so getContext may return
 * null and callers must check.
 */
package com.garvato.core.gallery.request;

import androidx.annotation.Nullable;

import com.yy.mobile.model.Request;

public class ContextRequest implements Request<Void> {

    private final String context;

    public ContextRequest(@Nullable String context) {
        this.context = context;
    }

    public String getContext() {
        return context;
    }
}
