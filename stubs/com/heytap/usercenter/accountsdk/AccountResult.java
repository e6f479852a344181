// Stand-in for the vendor account (sign-in) SDK (com.heytap.usercenter.accountsdk): the account state the SDK reports.
package com.heytap.usercenter.accountsdk;

public class AccountResult {
    private final int resultCode;
    private final String accountName;
    private final String oldUserName;
    private final String avatar;

    public AccountResult(int resultCode, String accountName, String oldUserName) {
        this(resultCode, accountName, oldUserName, null);
    }

    public AccountResult(int resultCode, String accountName, String oldUserName, String avatar) {
        this.avatar = avatar;
        this.resultCode = resultCode;
        this.accountName = accountName;
        this.oldUserName = oldUserName;
    }

    public int getResultCode() {
        return resultCode;
    }

    public String getAccountName() {
        return accountName;
    }

    public String getOldUserName() {
        return oldUserName;
    }

    public String getAvatar() {
        return avatar;
    }

    /** Whether the account still has to be bound (to a phone number) before use; the stand-in account never does. */
    public boolean isNeedBind() {
        return false;
    }
}
