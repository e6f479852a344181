/*
 * Holds the location of the optional XML config file that MidStorageEnvironment reads. It is
 * stored as UTF-8 bytes and decoded once, when the class loads.
 */
package com.heytap.environment;

class PathConstants {
	static final String CONFIG_FILE = decodeUtf8(
			new byte[] { 47, 115, 121, 115, 116, 101, 109, 47, 101, 116, 99,
					47, 111, 112, 112, 111, 95,
					117, 115, 98, 115, 100, 46, 120, 109, 108 });

	/**
	 * Returns null for null input or when decoding fails.
	 */
	private static String decodeUtf8(byte[] paramArrayOfByte) {
        if (paramArrayOfByte == null)
            return null;
        try {
            return new String(paramArrayOfByte, "UTF-8");
        } catch (Throwable e) {
            return null;
        }
    }

}
