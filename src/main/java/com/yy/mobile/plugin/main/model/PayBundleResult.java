/*
 * Ties an Android Bundle to the request id it answers and a success flag.
 */
package com.yy.mobile.plugin.main.model;

import android.os.Bundle;

public final class PayBundleResult {

    private final long requestId;
    /**
     * Stored by reference, so the Bundle's contents can still change after this object is built.
     */
    private final Bundle mBundle;
    private final boolean success;

    public PayBundleResult(long requestId, Bundle bundle, boolean success) {
        this.requestId = requestId;
        mBundle = bundle;
        this.success = success;
    }

    public long getRequestId() {
        return requestId;
    }

    public Bundle getBundle() {
        return mBundle;
    }

    public boolean isSuccess() {
        return success;
    }
}
