/*
 * Constant values shared by the gift PK classes: one long id, four string keys and two int request
 * codes, with no logic of their own.
 */
package com.yy.mobile.creategiftpk;

public class GiftPkConstants {


    public static final long GIFT_PK_ID = 101L;


    public static final String GIFT_PK_TAG = "gift_pk";

    public static final String START_GIFT_PK = "START_GIFT_PK";

    public static final String CLOSE_GIFT_PK = "CLOSE_GIFT_PK";

    public static final String GIFT_PK_STATE = "GIFT_PK_STATE";

    /**
     * 开启pk*
     */
    public static final int REQUEST_START_PK = 1003;

    /**
     * 更改pk*
     */
    public static final int REQUEST_CLOSE_PK = 1006;
}
