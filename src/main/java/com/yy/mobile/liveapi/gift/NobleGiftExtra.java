/*
 * Noble gift extra that adds key names for extend entries. Its int fields hold the big-gift flag,
 * noble level and type, pay type, duration, marketing mode and its id, medal id and sex.
 */
package com.yy.mobile.liveapi.gift;

public class NobleGiftExtra extends GiftExtraBase {

    /**
     * Same value as BC_TYPE_KEY in ChannelGiftExtra.
     */
    public static final String BC_TYPE_KEY = "BCTYPE";
    public static final String BC_BAR_KEY = "BCBAR";

    public static final String HEAD_URL_KEY = "headUrl";
    public static final String MEDAL_URL_KEY = "medalUrl";
    public static final String CURRENT_COUNT_KEY = "current_Count";
    public static final String MULTI_COMBOS_KEY = "multiCombos";
    public static final String SEX_KEY = "sex";
    public static final String IS_BIG_GIFT_KEY = "isbiggift";


    /**
     * These key values match the same-named keys in TreasureGiftExtra, so both classes address the
     * same extend entries under those names.
     */
    public static final String SEND_GIFT_FROM_GUID_KEY = "send_gift_from_guid";
    public static final String NOBLE_KEY = "noble";
    public static final String ACT_NOBLE_TYPE_KEY = "actNobleType";
    public static final String ACT_ID_KEY = "actId";
    public static final String MEDAL_ID_KEY = "medalId";
    public static final String IMAGE_URI_KEY = "imageUri";

    /**
     * Each of these int fields starts at 0 until it is set; there is no constructor here to change
     * that.
     */
    public int bigGiftFlag;

    public int nobleLevel;

    public int nobleType;

    public int payType;

    public int duration;

    //营销模式
    public int actNobleType;

    //营销模式的id
    public int actId;

    //勲章Id
    public int medalId;

    //性别
    public int sexType;

}
