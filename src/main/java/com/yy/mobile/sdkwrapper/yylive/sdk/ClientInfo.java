/*
 * Exposes a top sid, a sub sid, a uid and a package name to code that needs them.
 */
package com.yy.mobile.sdkwrapper.yylive.sdk;

public interface ClientInfo {
    public long getTopSid();

    public long getSubSid();

    public long getUid();

    public String getPackageName();

}
