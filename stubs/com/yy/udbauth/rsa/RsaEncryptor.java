// Stand-in for the udbauth login SDK's RsaEncryptor (not served by any registry): encrypts text
// with an RSA public key given as the hex of its X.509 encoding, through javax.crypto.
package com.yy.udbauth.rsa;

import java.io.ByteArrayOutputStream;
import java.security.KeyFactory;
import java.security.PublicKey;
import java.security.interfaces.RSAPublicKey;
import java.security.spec.X509EncodedKeySpec;

import javax.crypto.Cipher;

public class RsaEncryptor {
    private final PublicKey publicKey;

    private RsaEncryptor(PublicKey key) {
        this.publicKey = key;
    }

    public static RsaEncryptor getRSAForPublicKey(String hexKey) throws Exception {
        byte[] der = fromHex(hexKey);
        PublicKey key = KeyFactory.getInstance("RSA").generatePublic(new X509EncodedKeySpec(der));
        return new RsaEncryptor(key);
    }

    /**
     * PKCS#1 v1.5 blocks of at most (key bytes - 11) bytes of UTF-8 input each, concatenated and
     * written as upper-case hex.
     */
    public String encode(String text) throws Exception {
        byte[] in = text.getBytes("UTF-8");
        int keyBytes = (((RSAPublicKey) publicKey).getModulus().bitLength() + 7) / 8;
        int block = keyBytes - 11;
        Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
        cipher.init(Cipher.ENCRYPT_MODE, publicKey);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        for (int off = 0; off < in.length; off += block) {
            out.write(cipher.doFinal(in, off, Math.min(block, in.length - off)));
        }
        return toHex(out.toByteArray());
    }

    private static byte[] fromHex(String hex) {
        byte[] b = new byte[hex.length() / 2];
        for (int i = 0; i < b.length; i++) {
            b[i] = (byte) Integer.parseInt(hex.substring(2 * i, 2 * i + 2), 16);
        }
        return b;
    }

    private static String toHex(byte[] b) {
        StringBuilder sb = new StringBuilder(b.length * 2);
        for (byte x : b) {
            sb.append(String.format("%02X", x & 0xff));
        }
        return sb.toString();
    }
}
