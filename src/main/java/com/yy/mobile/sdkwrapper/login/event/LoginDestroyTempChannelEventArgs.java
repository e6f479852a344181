/*
 * Carries a single short error code, left at 0 by the no-argument constructor, and prints it in
 * toString for logs.
 */
package com.yy.mobile.sdkwrapper.login.event;

public class LoginDestroyTempChannelEventArgs {
    public short errorCode;

    public LoginDestroyTempChannelEventArgs() {
    }

    public LoginDestroyTempChannelEventArgs(short code) {
        errorCode = code;
    }

    @Override
    public String toString() {
        return "LoginDestroyTempChannelEventArgs{" +
                "errorCode=" + errorCode +
                '}';
    }
}
