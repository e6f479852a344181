/*
 * Wraps a single EntError, set once by the constructor and returned by getError.
 */
package com.yy.mobile.plugin.main.model;

import com.garvato.core.ent.EntError;

public final class EntErrorHolder {
    private final EntError error;

    public EntErrorHolder(EntError error) {
        this.error = error;
    }

    public EntError getError() {
        return error;
    }
}
