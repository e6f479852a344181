package com.yy.mobile.util;

/**
 * Encrypts the channel passwords that are kept in the prefs (keys "sub_pwd_topSid_subSid"):
 * RC4 with this app's own key, as Base64 text. A null or empty input gives null.
 */
public class PasswordCrypto {

    private static final String KEY = "sub_pwd";

    public static String encrypt(String password) throws Exception {
        return Rc4Utils.encrypt(password, KEY);
    }

    public static String decrypt(String encrypted) throws Exception {
        return Rc4Utils.decrypt(encrypted, KEY);
    }
}
