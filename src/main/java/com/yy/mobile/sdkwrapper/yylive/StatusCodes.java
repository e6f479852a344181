/*
 * Holds integer status constants named after their values: a few in the hundreds and a run from 0
 * through 22. ProtocolProcessor.changeUserRole compares its mode against STATUS_200. These are
 * compile-time constants inlined into callers, so a changed value reaches them only after
 * recompiling.
 */
package com.yy.mobile.sdkwrapper.yylive;

public class StatusCodes {
    public static final int STATUS_200 = 200;
    public static final int STATUS_401 = 401;

    /**
     * 403, 404 and 405 run on from each other; 402 is not defined.
     */
    public static final int STATUS_403 = 403;
    public static final int STATUS_404 = 404;
    public static final int STATUS_405 = 405;
    /**
     * 0 through 22 form a contiguous run with no gaps, declared in ascending order.
     */
    public static final int STATUS_0 = 0;
    public static final int STATUS_1 = 1;
    public static final int STATUS_2 = 2;
    public static final int STATUS_3 = 3;
    public static final int STATUS_4 = 4;
    public static final int STATUS_5 = 5;
    public static final int STATUS_6 = 6;
    public static final int STATUS_7 = 7;
    public static final int STATUS_8 = 8;
    public static final int STATUS_9 = 9;
    public static final int STATUS_10 = 10;
    public static final int STATUS_11 = 11;
    public static final int STATUS_12 = 12;
    public static final int STATUS_13 = 13;
    public static final int STATUS_14 = 14;
    public static final int STATUS_15 = 15;
    public static final int STATUS_16 = 16;
    public static final int STATUS_17 = 17;
    public static final int STATUS_18 = 18;
    public static final int STATUS_19 = 19;
    public static final int STATUS_20 = 20;
    public static final int STATUS_21 = 21;
    public static final int STATUS_22 = 22;
}
