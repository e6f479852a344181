// Stand-in for the vendor account (sign-in) SDK (com.heytap.usercenter.accountsdk): the account-name
// request, whose builder a UserInfoResponse is made from.
package com.heytap.usercenter.accountsdk.http;

public class AccountNameProtocol {
    public static class RequestBuilder {
    }
}
