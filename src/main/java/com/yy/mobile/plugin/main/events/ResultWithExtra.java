/*
 * Immutable triple of an int result, an int error and a map of extra Uint32-keyed strings.
 */
package com.yy.mobile.plugin.main.events;

import com.yy.mobile.yyprotocol.core.Uint32;

import java.util.Map;

public final class ResultWithExtra {
    private final int mResult;
    private final int error;
    private final Map<Uint32, String> extraData;

    /**
     * The result and error ints are stored independently, with no check between them. The map is
     * kept by reference.
     */
    public ResultWithExtra(int result, int error, Map<Uint32, String> extraData) {
        this.mResult = result;
        this.error = error;
        this.extraData = extraData;
    }

    public int getResult() {
        return mResult;
    }

    public int getError() {
        return error;
    }

    public Map<Uint32, String> getExtraData() {
        return extraData;
    }
}
