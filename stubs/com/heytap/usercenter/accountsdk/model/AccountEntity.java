// Stand-in for the vendor account (sign-in) SDK (com.heytap.usercenter.accountsdk): the account
// that the account app holds for this device.
package com.heytap.usercenter.accountsdk.model;

public class AccountEntity {
    public String ssoid;
    public String accountName;
    public String authToken;
}
