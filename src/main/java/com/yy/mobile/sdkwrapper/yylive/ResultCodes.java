/*
 * Int result codes whose values each equal the number in their name: a gapless run from 0 to 22,
 * then a few scattered higher values. Every value is distinct, so the codes can be switch case
 * labels.
 */
package com.yy.mobile.sdkwrapper.yylive;

public class ResultCodes {
    /**
     * RESULT_0 through RESULT_22 cover every integer from 0 to 22, so any value in that range
     * matches exactly one constant.
     */
    public static final int RESULT_0 = 0;

    public static final int RESULT_1 = 1;

    public static final int RESULT_2 = 2;

    public static final int RESULT_3 = 3;

    public static final int RESULT_4 = 4;

    public static final int RESULT_5 = 5;

    public static final int RESULT_6 = 6;

    public static final int RESULT_7 = 7;

    public static final int RESULT_8 = 8;

    public static final int RESULT_9 = 9;

    public static final int RESULT_10 = 10;

    public static final int RESULT_11 = 11;

    public static final int RESULT_12 = 12;

    public static final int RESULT_13 = 13;

    public static final int RESULT_14 = 14;

    public static final int RESULT_15 = 15;

    public static final int RESULT_16 = 16;

    public static final int RESULT_17 = 17;

    public static final int RESULT_18 = 18;

    public static final int RESULT_19 = 19;

    public static final int RESULT_20 = 20;

    public static final int RESULT_21 = 21;

    public static final int RESULT_22 = 22;

    /**
     * Above 22 only 200, 401, 403, 404 and 405 exist; 402 and every value from 23 to 199 have no
     * constant.
     */
    public static final int RESULT_200 = 200;

    public static final int RESULT_401 = 401;

    public static final int RESULT_403 = 403;

    public static final int RESULT_404 = 404;

    public static final int RESULT_405 = 405;

}
