// Stand-in for the vendor account (sign-in) SDK (com.heytap.usercenter.accountsdk): a result that
// parses itself from a response body.
package com.heytap.usercenter.accountsdk.http;

public interface UCBaseResult {
    Object parseNetworkResponse(byte[] bytes);
}
