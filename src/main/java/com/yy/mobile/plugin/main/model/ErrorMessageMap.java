/*
 * Wraps a map from Uint32 codes to message strings; the map is kept and returned by reference, not
 * copied.
 */
package com.yy.mobile.plugin.main.model;

import com.yy.mobile.yyprotocol.core.Uint32;

import java.util.Map;

public final class ErrorMessageMap {
    private final Map<Uint32, String> errorMessages;

    public ErrorMessageMap(Map<Uint32, String> errorMessages) {
        this.errorMessages = errorMessages;
    }

    public Map<Uint32, String> getErrorMessages() {
        return errorMessages;
    }
}
