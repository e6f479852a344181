/*
 * Holds string constants that are built at class load time by decoding UTF-8 byte arrays instead
 * of being written as literals. Every public field is set through decodeUtf8, so its value is
 * fixed once the class is first used, and it is null if decoding fails. UserIdentity reads
 * ENCODED_STRING_09 as a system property key.
 */
package com.heytap.browser.tools;

public class EncodedStrings {
    /**
     * Static initializers run in declaration order when the class is first accessed, so each
     * constant is decoded once and then shared by all callers.
     */
    public static final String BRAND_OP = decodeUtf8(new byte[]{});

    public static final String ENCODED_STRING_01 = decodeUtf8(new byte[]{});

    public static final String ENCODED_STRING_02 = decodeUtf8(new byte[]{});

    public static final String ENCODED_STRING_03 = decodeUtf8(new byte[]{});

    public static final String ENCODED_STRING_04 = decodeUtf8(new byte[]{});

    public static final String ENCODED_STRING_05 = decodeUtf8(new byte[]{});

    public static final String ENCODED_STRING_06 = decodeUtf8(new byte[]{});

    public static final String ENCODED_STRING_07 = decodeUtf8(new byte[]{});

    public static final String ENCODED_STRING_08 = decodeUtf8(new byte[]{});

    public static final String ENCODED_STRING_09 = decodeUtf8(new byte[]{});

    public static final String ENCODED_STRING_10 = decodeUtf8(new byte[]{});

    public static final String ENCODED_STRING_11 = decodeUtf8(new byte[]{});

    public static final String ENCODED_STRING_12 = decodeUtf8(new byte[]{});

    public static final String ENCODED_STRING_13 = decodeUtf8(new byte[]{});

    public static final String ENCODED_STRING_14 = decodeUtf8(new byte[]{});

    public static final String ENCODED_STRING_15 = decodeUtf8(new byte[]{});

    public static final String ENCODED_STRING_16 = decodeUtf8(new byte[]{});

    public static final String ENCODED_STRING_17 = decodeUtf8(new byte[]{});

    public static final String ENCODED_STRING_18 = decodeUtf8(new byte[]{});

    public static final String ENCODED_STRING_19 = decodeUtf8(new byte[]{});

    public static final String ENCODED_STRING_20 = decodeUtf8(new byte[]{});

    public static final String ENCODED_STRING_21 = decodeUtf8(new byte[]{});

    public static final String ENCODED_STRING_22 = decodeUtf8(new byte[]{});

    public static final String ENCODED_STRING_23 = decodeUtf8(new byte[]{});

    public static final String ENCODED_STRING_24 = decodeUtf8(new byte[]{});

    public static final String ENCODED_STRING_25 = decodeUtf8(new byte[]{});

    public static final String ENCODED_STRING_26 = decodeUtf8(new byte[]{});

    public static final String ENCODED_STRING_27 = decodeUtf8(new byte[]{});

    public static final String ENCODED_STRING_28 = decodeUtf8(new byte[]{});

    public static final String ENCODED_STRING_29 = decodeUtf8(new byte[]{});

    public static final String ENCODED_STRING_30 = decodeUtf8(new byte[]{});

    public static final String ENCODED_STRING_31 = decodeUtf8(new byte[]{});

    public static final String ENCODED_STRING_32 = decodeUtf8(new byte[]{});

    public static final String ENCODED_STRING_33 = decodeUtf8(new byte[]{});

    public static final String ENCODED_STRING_34 = decodeUtf8(new byte[]{});

    public static final String ENCODED_STRING_35 = decodeUtf8(new byte[]{});

    public static final String ENCODED_STRING_36 = decodeUtf8(new byte[]{});

    /**
     * This is a compile-time constant, so the compiler inlines it at each use. That is why the
     * initializers above can use it even though it is declared after them; a non-constant field
     * would still be null at that point.
     */
    private static final String DEFAULT_CHARSET = "UTF-8";

    /**
     * Returns null for a null array; otherwise it builds a String from the bytes as UTF-8.
     */
    private static String decodeUtf8(byte[] b) {
        if (b == null) {
            return null;
        }

        // Any Throwable, including an unsupported charset, becomes a null result instead of
        // escaping the static initializer and failing class loading.
        try {
            return new String(b, DEFAULT_CHARSET);
        } catch (Throwable th) {
            return null;
        }
    }
}
