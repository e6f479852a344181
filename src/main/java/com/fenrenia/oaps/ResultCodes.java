/*
 * Groups shared numeric and string result codes as interface constants, which implementing classes
 * can use unqualified.
 */
package com.fenrenia.oaps;

public interface ResultCodes {

    /**
     * SUCCESS and VALUE_ONE share the value 1, so a comparison against one also matches the other.
     */
    public final static int SUCCESS = 1;

    /**
     * The CODE_ constants are Strings, so compare them with equals rather than with integer codes.
     */
    public final static String CODE_11 = "11";
    /**
     * 错误码 -1
     */
    public final static int ERROR_NEGATIVE_1 = -1;

    /**
     * 错误码 -2
     */
    public final static int ERROR_NEGATIVE_2 = -2;

    /**
     * 错误码 -4
     */
    public final static int ERROR_NEGATIVE_4 = -4;

    /**
     * 错误码 -5
     */
    public final static int ERROR_NEGATIVE_5 = -5;

    /**
     * 错误码 -6
     */
    public final static int ERROR_NEGATIVE_6 = -6;

    /**
     * 错误码 -7
     */
    public final static int ERROR_NEGATIVE_7 = -7;

    /**
     * 错误码 -8
     */
    public final static int ERROR_NEGATIVE_8 = -8;

    /**
     * 错误码 -9
     */
    public final static int ERROR_NEGATIVE_9 = -9;

    public final static int VALUE_ZERO = 0;

    public final static int VALUE_ONE = 1;

    public final static String CODE_10 = "10";

    public final static String CODE_41 = "41";

    public final static String CODE_32 = "32";

}
