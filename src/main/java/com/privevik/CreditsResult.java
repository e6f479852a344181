/*
 * Result type that keeps nothing from its callback and parses every response body to null.
 */
package com.privevik;

import com.heytap.usercenter.accountsdk.http.UCBaseResult;
import com.heytap.usercenter.accountsdk.http.UCRequestCallBack;

public class CreditsResult implements UCBaseResult {

    public CreditsResult(UCRequestCallBack callback) {

    }

    @Override
    public Object parseNetworkResponse(byte[] data) {
        return null;
    }
}
