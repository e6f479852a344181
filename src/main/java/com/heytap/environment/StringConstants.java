/*
 * Holds one string built at class load by decoding a fixed byte array as UTF-8; getString gives
 * null for a null array or any decoding failure.
 */
package com.heytap.environment;

class StringConstants {
    static final String decodedString = getString(new byte[]{47, 115, 121, 115, 116, 101, 109, 47, 101, 116, 99, 47, 111, 112,
            112, 111, 95, 117, 115, 98, 115, 100, 46, 120, 109, 108});

    private static String getString(byte[] byteArray) {
        if (byteArray == null)
            return null;
        try {
            return new String(byteArray, "UTF-8");
        } catch (Throwable t) {
            return null;
        }
    }
}
