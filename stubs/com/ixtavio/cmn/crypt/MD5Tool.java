// Stand-in for the ad SDK's MD5 signer (com.ixtavio.cmn.crypt; not served): lower-case hex MD5 of the
// data followed by the salt bytes.
package com.ixtavio.cmn.crypt;

import java.security.MessageDigest;

public final class MD5Tool {

    private MD5Tool() {
    }

    public static String md5WithSlat(byte[] data, byte[] salt) {
        try {
            MessageDigest digest = MessageDigest.getInstance("MD5");
            digest.update(data);
            if (salt != null) {
                digest.update(salt);
            }
            StringBuilder sb = new StringBuilder();
            for (byte b : digest.digest()) {
                sb.append(String.format("%02x", b));
            }
            return sb.toString();
        } catch (Exception e) {
            return "";
        }
    }
}
