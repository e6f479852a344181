/*
 * Bundles a login record: a uid and eight string fields, with isInit telling which constructor
 * made it. The no-argument form sets isInit false, uid 0 and every string to empty, so readers can
 * check isInit instead of testing for null. The full form sets isInit true and stores the
 * arguments as given, nulls included.
 */
package com.yy.mobile.sdkwrapper.login.event;

/**
 * 详细登录信息
 */
public class LoginInfoEventArgs {
    public final long uid;
    public final boolean isInit;
    public final String nickName, signature, cookie, ticket, ip, port, passport, password;

    public LoginInfoEventArgs() {
        this.isInit = false;
        this.uid = 0;
        this.nickName = "";
        this.signature = "";
        this.cookie = "";
        this.ticket = "";
        this.ip = "";
        this.port = "";
        this.passport = "";
        this.password = "";
    }

    public LoginInfoEventArgs(long uid, String nickName, String signature, String cookie, String ticket, String ip,
                              String port, String passport, String password) {

        this.isInit = true;
        this.uid = uid;
        this.nickName = nickName;
        this.signature = signature;
        this.cookie = cookie;
        this.ticket = ticket;
        this.ip = ip;
        this.port = port;
        this.passport = passport;
        this.password = password;
    }
}
