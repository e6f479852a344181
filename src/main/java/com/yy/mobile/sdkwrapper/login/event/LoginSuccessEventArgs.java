/*
 * Carries a login result: uid, yyid, a new-user flag and optional third-party info, which may be
 * null.
 */
package com.yy.mobile.sdkwrapper.login.event;

import androidx.annotation.Nullable;

import com.yy.udbauth.AuthEvent;

/**
 * 登录成功
 */
public class LoginSuccessEventArgs {
    public final long uid;
    public final String yyid;
    public final boolean isNewUser;

    @Nullable
    public final AuthEvent.ThirdPartyInfo thirdPartyInfo;

    public LoginSuccessEventArgs(long uid, String yyid, boolean isNewUser, AuthEvent.ThirdPartyInfo thirdPartyInfo) {
        this.uid = uid;
        this.yyid = yyid;
        this.isNewUser = isNewUser;
        this.thirdPartyInfo = thirdPartyInfo;
    }

    @Override
    public String toString() {
        // Leaves thirdPartyInfo out, so log lines show only the three plain fields.
        return "LoginSuccess(uid = " + uid + ", yyid = " + yyid + ", isNewUser = " + isNewUser + ")";
    }
}
