/*
 * Holds one EntError in a final field, returned as given by getError.
 */
package com.yy.mobile.plugin.main.model;

import com.garvato.core.ent.EntError;

public final class EntErrorInfo {
    private final EntError error;

    public EntErrorInfo(EntError error) {
        this.error = error;
    }

    public EntError getError() {
        return error;
    }
}
