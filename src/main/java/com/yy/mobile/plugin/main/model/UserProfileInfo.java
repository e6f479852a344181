/*
 * Holds an image url, a nick and a signature, all strings, in final fields read by getters.
 */
package com.yy.mobile.plugin.main.model;

public final class UserProfileInfo {
    private final String mImgUrl;
    private final String nick;
    private final String signature;

    /**
     * All three parameters are String, so argument order is not checked.
     */
    public UserProfileInfo(String mImgUrl, String nick, String signature) {
        this.mImgUrl = mImgUrl;
        this.nick = nick;
        this.signature = signature;
    }

    public String getImgUrl() { return mImgUrl; }
    public String getNick() { return nick; }
    public String getSignature() { return signature; }
}
