/*
 * Immutable argument object holding one context string. The constructor accepts null, and
 * getContext returns it unchanged.
 */
package com.garvato.core.event.args;

import androidx.annotation.Nullable;

import com.yy.mobile.model.ActionResult;

public class ContextArgs implements ActionResult<Void> {
    private final String context;

    public ContextArgs(@Nullable String context) {
        this.context = context;
    }

    public String getContext() {
        return context;
    }
}
