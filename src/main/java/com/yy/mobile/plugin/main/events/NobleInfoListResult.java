/*
 * Immutable pairing of an int result with a list of Uint32-to-string maps.
 */
package com.yy.mobile.plugin.main.events;

import com.yy.mobile.yyprotocol.core.Uint32;

import java.util.List;
import java.util.Map;

public final class NobleInfoListResult {
    private final int mResult;
    private final List<Map<Uint32, String>> nobleinfo;

    public NobleInfoListResult(int result, List<Map<Uint32, String>> nobleinfo) {
        this.mResult = result;
        this.nobleinfo = nobleinfo;
    }

    public int getResult() {
        return mResult;
    }

    /**
     * Returns the stored list reference unchanged; a null passed to the constructor comes back as
     * null.
     */
    public List<Map<Uint32, String>> getNobleinfo() {
        return nobleinfo;
    }
}
