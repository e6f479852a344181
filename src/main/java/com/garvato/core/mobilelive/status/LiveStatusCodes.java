/*
 * Integer status codes whose names spell out their own values, -1 and then 1 through 37, with no
 * constant for 0 or 30. Being static final ints, they are compile-time constants copied into the
 * code that uses them, so changing one value means recompiling every user.
 */
package com.garvato.core.mobilelive.status;

public class LiveStatusCodes {


    public static final int STATUS_NEG_ONE = -1;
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
    public static final int STATUS_23 = 23;
    public static final int STATUS_24 = 24;
    public static final int STATUS_25 = 25;
    public static final int STATUS_26 = 26;
    public static final int STATUS_27 = 27;
    public static final int STATUS_28 = 28;
    public static final int STATUS_29 = 29;
    /**
     * The sequence skips 30 here, so a switch written over these names has no case for that value.
     */
    public static final int STATUS_31 = 31;
    public static final int STATUS_32 = 32;
    public static final int STATUS_33 = 33;

    public static final int STATUS_34 = 34;

    public static final int STATUS_35 = 35;

    public static final int STATUS_36 = 36;

    public static final int STATUS_37 = 37;
}
