package com.yy.mobile.plugin.main.events;

import com.garvato.core.ent.EntError;

/**
 * Holds one EntError in a final field and returns it as given, with no checks.
 */
public final class EntErrorResult2 {
    private final EntError mEntError;

    public EntErrorResult2(EntError error) {
        this.mEntError = error;
    }

    public EntError getEntError() {
        return this.mEntError;
    }
}
