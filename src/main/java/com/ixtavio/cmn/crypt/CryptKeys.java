/*
 * Holds four string constants, each computed once at class load by Base64-decoding a literal
 * through Base64Utils2.decodeToString.
 */
package com.ixtavio.cmn.crypt;

public class CryptKeys {
    public static final String encodedValueP = Base64Utils2.decodeToString("");
    public static final String encodedValueR = Base64Utils2.decodeToString("");
    public static final String encodedValueO = Base64Utils2.decodeToString("");
    public static final String encodedValueG = Base64Utils2.decodeToString("");
}
