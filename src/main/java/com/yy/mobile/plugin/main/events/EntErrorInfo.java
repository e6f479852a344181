/*
 * Wraps a single EntError as one immutable event object, returned unchanged, null included.
 */
package com.yy.mobile.plugin.main.events;

import com.garvato.core.ent.EntError;

public final class EntErrorInfo {
    private final EntError mEntError;

    public EntErrorInfo(EntError error) {
        this.mEntError = error;
    }

    public EntError getEntError() {
        return this.mEntError;
    }
}
