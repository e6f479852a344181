/*
 * Wraps one EntError so the error can be delivered as its own event type.
 */
package com.yy.mobile.plugin.main.events;

import com.garvato.core.ent.EntError;

public final class EntErrorResult {
    private final EntError entError;

    public EntErrorResult(EntError entError) {
        this.entError = entError;
    }

    public EntError getEntError() {
        return entError;
    }

}
