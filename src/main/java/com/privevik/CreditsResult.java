package com.privevik;

import com.heytap.uccreditlib.internal.BaseWebActivity;
import com.heytap.usercenter.accountsdk.http.UCBaseResult;

public class CreditsResult implements UCBaseResult {

    public CreditsResult(BaseWebActivity.RequestCallback callback) {

    }

    @Override
    public Object parseNetworkResponse(byte[] data) {
        return null;
    }
}
