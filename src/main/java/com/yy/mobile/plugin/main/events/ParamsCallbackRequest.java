/*
 * Immutable pair of a params string and an optional IApiModule.ApiCallback, with four public int
 * constants numbered 0 to 3.
 */
package com.yy.mobile.plugin.main.events;

import androidx.annotation.Nullable;

import com.yy.mobile.util.javascript.apiModule.IApiModule;

public final class ParamsCallbackRequest {
    private final String params;
    private final IApiModule.ApiCallback callback;

    public ParamsCallbackRequest(String params) {
        // Delegates with a null callback, which is why getCallback is marked @Nullable.
        this(params, null);
    }

    public ParamsCallbackRequest(String params, @Nullable IApiModule.ApiCallback callback) {
        this.params = params;
        this.callback = callback;
    }


    public String getParams() {
        return params;
    }

    /**
     * @return 可能为null
     *  */
    @Nullable
    public IApiModule.ApiCallback getCallback() {
        return callback;
    }


    public static final int TYPE_DEFAULT = 0;

    public static final int TYPE_PRIMARY = 1;

    public static final int TYPE_SECONDARY = 2;

    /**
     * Highest constant here; this class defines one more type value than JsonCallbackPayload.
     */
    public static final int TYPE_TERTIARY = 3;

}
