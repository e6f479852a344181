/*
 * Implements the RC4 stream cipher and wraps it in string helpers that encrypt to Base64 text and
 * decrypt from it. Rc4Cipher builds a 256-byte permutation from the key, then each crypt call
 * advances two indices through that permutation and XORs one keystream byte into each data byte.
 * The static helpers create a new cipher per call, so every message starts at the beginning of the
 * keystream.
 */
package com.yy.mobile.util;

import android.util.Base64;

public class Rc4Utils {

    public static class Rc4Cipher {
        private static final int KEY_SIZE = 256;
        /**
         * Permutation of 0..255 built by init and reshuffled on every byte processed. Together
         * with streamIndex and keyIndex it is the whole keystream position.
         */
        private byte[] sBox = null;
        private int streamIndex = 0;
        private int keyIndex = 0;
        /**
         * Private copy of the key, so reset() can rebuild the permutation even if the caller later
         * changes its array.
         */
        private byte[] initialKey = null;

        public Rc4Cipher(byte[] key) {
            init(key);
        }

        public void init(byte[] key) {
            // A null or empty key is ignored, and any earlier table and indices are left as they
            // were.
            if (key != null && key.length != 0) {
                initialKey = new byte[key.length];
                System.arraycopy(key, 0, initialKey, 0, key.length);
                streamIndex = 0;
                keyIndex = 0;
                if (sBox == null) {
                    sBox = new byte[KEY_SIZE];
                }

                int i;
                for(i = 0; i < KEY_SIZE; ++i) {
                    sBox[i] = (byte)i;
                }

                i = 0;
                int j = 0;

                for(int k = 0; k < KEY_SIZE; ++k) {
                    // Java bytes are signed, so the mask keeps j in 0..255. For example, key byte
                    // -1 with table byte 0 and j 0 gives -1 & 255 = 255.
                    j = 255 & key[i] + sBox[k] + j;
                    byte temp = sBox[k];
                    sBox[k] = sBox[j];
                    sBox[j] = temp;
                    i++;
                    // Cycles through the key, so a 3-byte key is read at positions 0,1,2,0,1,...
                    // across all 256 rounds.
                    i %= key.length;
                }

            }
        }

        /**
         * Works in place and is its own inverse, because XOR with the same keystream restores the
         * input. State carries over between calls, so a second call continues the keystream; call
         * reset() to start again.
         */
        public void crypt(byte[] data) {
            cryptRange(data, 0, data.length);
        }

        private void cryptRange(byte[] data, int offset, int len) {
            // Null data or a negative offset or length makes this a no-op. The end offset + len is
            // not checked against data.length.
            if (data != null && offset >= 0 && len >= 0) {
                int len1 = offset + len;

                for(int k = offset; k < len1; ++k) {
                    streamIndex = streamIndex + 1 & 255;
                    keyIndex = sBox[streamIndex] + keyIndex & 255;
                    byte temp = this.sBox[streamIndex];
                    sBox[streamIndex] = sBox[keyIndex];
                    sBox[keyIndex] = temp;
                    byte b = data[k];
                    // Keystream byte is the table entry at the masked sum of the two swapped
                    // entries; XOR with it encrypts or decrypts.
                    data[k] = (byte)(sBox[255 & sBox[streamIndex] + sBox[keyIndex]] ^ b);
                }

            }
        }

        public void reset() {
            init(initialKey);
        }
    }

    public static String encrypt(String data, String key) throws Exception {
        // Null or empty text or key yields null. The text is turned into bytes with the platform
        // default charset.
        return null != data && 0 != data.length() && null != key && 0 != key.length() ?
                encryptBytes(data.getBytes(), key) : null;
    }

    public static String encryptBytes(byte[] data, String key) throws Exception {
        if (null != key && 0 != key.length() && null != data && 0 != data.length) {
            Rc4Cipher cipher = new Rc4Cipher(key.getBytes());
            // Encrypts the caller's array in place before encoding, so data no longer holds the
            // plaintext afterwards.
            cipher.crypt(data);
            return Base64Utils.encodeToString(data, Base64.NO_WRAP);
        } else {
            return null;
        }
    }

    public static String decrypt(String data, String key) throws Exception {
        return null != data && 0 != data.length() && null != key && 0 != key.length() ?
                decryptBytes(data.getBytes(), key) : null;
    }

    public static String decryptBytes(byte[] data, String key) throws Exception {
        if (null != data && 0 != data.length && null != key && 0 != key.length()) {
            Rc4Cipher cipher = new Rc4Cipher(key.getBytes());
            // The input bytes are treated as Base64 text; the decrypted bytes become a String in
            // the default charset, mirroring encrypt.
            byte[] decoded = Base64Utils.decode(data, Base64.NO_WRAP);
            cipher.crypt(decoded);
            return new String(decoded);
        } else {
            return null;
        }
    }
}
