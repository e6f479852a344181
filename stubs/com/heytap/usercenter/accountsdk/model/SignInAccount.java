// Stand-in for the vendor account (sign-in) SDK (com.heytap.usercenter.accountsdk): the answer to a sign-in request.
package com.heytap.usercenter.accountsdk.model;

public class SignInAccount {
    public boolean isLogin;
    public String token;
    public String resultCode;
    public String resultMsg;
    public String jsonString;
    public BasicUserInfo userInfo;
}
