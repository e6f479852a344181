/*
 * Immutable holder of one map from Uint32 keys to strings, stored and returned by reference.
 */
package com.yy.mobile.plugin.main.events;

import com.yy.mobile.yyprotocol.core.Uint32;

import java.util.Map;

public final class NobleInfoResult {
    private final Map<Uint32, String> nobleInfo;

    public NobleInfoResult(Map<Uint32, String> nobleInfo) {
        this.nobleInfo = nobleInfo;
    }

    public Map<Uint32, String> getNobleInfo() {
        return nobleInfo;
    }
}
