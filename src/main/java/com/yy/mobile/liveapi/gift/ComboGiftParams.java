/*
 * Combo gift data: combo counts, multiplier, gift number and combo level, on top of the sender,
 * receiver, gift and extend fields inherited from GiftParamsBase. Instances reach
 * GiftTranslateApi.translateCombo through ComboGiftProtocol.comboInfo. The string constants are
 * fixed key names, and no code here reads or writes them.
 */
package com.yy.mobile.liveapi.gift;

public class ComboGiftParams extends GiftParamsBase {
    public static final String CURRENT_COUNT = "current_Count";
    public static final String MULTI_COMBOS = "multiCombos";
    public static final String BC_BAR = "BCBAR";
    public static final String BC_TYPE = "BCTYPE";
    public static final String SEND_GIFT_FROM_GUID = "send_gift_from_guid";
    public static final String NOBLE = "noble";
    public static final String ACT_NOBLE_TYPE = "actNobleType";
    public static final String ACT_ID = "actId";
    public static final String HEAD_URL = "headUrl";
    public static final String MEDAL_URL = "medalUrl";
    public static final String MEDAL_ID = "medalId";
    public static final String IMAGE_URI = "imageUri";
    public static final String SEX = "sex";
    public static final String IS_BIG_GIFT = "isbiggift";


    /**
     * 第n次连击
     */
    public int comboCount;

    /**
     * Like every int field here it starts at 0, and no range or relation to comboCount is
     * enforced.
     */
    public int comboEndCount;

    /**
     * 连击终点数
     */
    public int sendCount;

    /**
     * 连击礼物倍数
     */
    public int sendTimes;

    /**
     * 送礼数目
     */
    public int giftNumber;

    /**
     * 连击类型
     */
    public int comboLevel;

}
