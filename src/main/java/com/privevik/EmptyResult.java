/*
 * Response parser that ignores the raw bytes and always yields null.
 */
package com.privevik;

import com.heytap.usercenter.accountsdk.http.UCBaseResult;

public class EmptyResult implements UCBaseResult {
    public EmptyResult(WebLoadCallback webLoadCallback) {
    }

    @Override
    public Object parseNetworkResponse(byte[] bytes) {
        return null;
    }
}
