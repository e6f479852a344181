/*
 * Paid gift parameters with no fields beyond GiftParamsBase, only string key constants. Lists of
 * these travel through PaidGiftProtocol to GiftTranslateApi.translatePaid and are what
 * PaidBroadcastFilter receives.
 */
package com.yy.mobile.liveapi.gift;

public class PaidGiftParams extends GiftParamsBase {
    public static final String IS_PREPAID = "isprepaid";
    /**
     * Several keys here, such as IMAGE_URI, NOBLE and IS_BIG_GIFT, use the same strings as in
     * ComboGiftParams.
     */
    public static final String IMAGE_URI = "imageUri";
    public static final String KNIGHT_LEVEL = "knightLevel";
    public static final String TREASURE_FANS_LEVEL = "treasureFansLevel";
    public static final String SEND_GIFT_FROM_GUID = "send_gift_from_guid";
    public static final String NOBLE = "noble";
    public static final String ACT_NOBLE_TYPE = "actNobleType";
    public static final String ACT_ID = "actId";
    public static final String HEAD_URL = "headUrl";
    public static final String MEDAL_URL = "medalUrl";
    public static final String MEDAL_ID = "medalId";
    public static final String SEX = "sex";
    public static final String IS_BIG_GIFT = "isbiggift";
    public static final String TREASURE_GROUP_MEDAL_NAME = "treasureGroupMedalName";
    public static final String TREASURE_GROUP_MEDAL_TYPE = "treasureGroupMedalType";
}
