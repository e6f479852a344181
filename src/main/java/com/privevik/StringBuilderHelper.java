package com.privevik;

/**
 * Starts the builders that the credit pages append log and amount text to.
 */
public final class StringBuilderHelper {

    private StringBuilderHelper() {
    }

    public static StringBuilder create(String text) {
        return new StringBuilder(text);
    }

    /**
     * A builder starting with the sign of an amount, "+" or "-".
     */
    public static StringBuilder signPrefix(String sign) {
        return new StringBuilder(sign);
    }
}
